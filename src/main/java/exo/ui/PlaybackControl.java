/*
 * The control bar that ExoPlayerView hosts: PlaybackChannelControlView for channels, PlaybackVodControlView for
 * films. Positions and durations are in ms; getSavedPositionTime and setChannel's time are EPG seconds.
 */
package exo.ui;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;

import tv.evrodor.entities.Channel;

public interface PlaybackControl {

    void setPlayer(ExoPlayer player);

    void setSeekListener(ControlListener listener);

    void setVisibilityListener(VisibilityListener listener);

    void setShowTimeoutMs(int timeoutMs);

    void show();

    void hide();

    boolean isVisible();

    boolean handleKeyEvent(KeyEvent event);

    void play();

    void setChannel(Channel channel, long epg);

    long getSavedPositionTime();

    void savePosition();

    View getView();

    void setKeysLocked(boolean locked);

    long getDuration();

    long getPosition();

    void seek(long position);

    boolean hasArchive();
}
