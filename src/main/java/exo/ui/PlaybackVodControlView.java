/*
 * The control bar for films (PlayerVodActivity): play/pause, rewind/fast-forward by 30 s, a seek bar and the
 * position and duration, all on the player's own time. Hides itself 4 s after the last use.
 */
package exo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Util;

import java.util.Formatter;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.Channel;

/**
 * The bar is its own click, scrub and player-event listener; player callbacks drive updateAll and
 * updateProgress, which draw nothing while the bar is hidden.
 */
public class PlaybackVodControlView extends FrameLayout implements PlaybackControl, View.OnClickListener,
        TimeBar.OnScrubListener, ExoPlayer.EventListener {

    /**
     * Step in ms for the rewind and fast-forward buttons and media keys.
     */
    private static final int SEEK_STEP_MS = 30000;

    /**
     * Play and pause changes go through the dispatcher rather than straight to the player.
     */
    private final ControlDispatcher controller = new DefaultControlDispatcher();
    private final View playButton;
    private final View pauseButton;
    private final View rewButton;
    private final View ffwdButton;
    private final View sizeButton;
    private final TextView durationView;
    private final TextView positionView;
    private final TimeBar progressView;
    private final StringBuilder formatBuilder = new StringBuilder();
    private final Formatter formatter;
    /**
     * A self-reposting tick that updateProgress schedules once a second while playback is neither
     * idle nor ended.
     */
    private final Runnable updateProgressRunnable = () -> updateProgress();
    /**
     * Posted by show and onAttachedToWindow, and removed on scrub start, on hide and on detach.
     */
    private final Runnable hideRunnable = () -> hide();
    private ExoPlayer player;
    private ControlListener seekListener;
    private VisibilityListener visibilityListener;
    /**
     * Auto-hide delay in ms; a new value applies from the next show.
     */
    private int showTimeoutMs = 4000;
    private boolean keysLocked;
    /**
     * Set during a scrub so the once-a-second refresh does not overwrite the position text that
     * the scrub is showing.
     */
    private boolean scrubbing;

    public PlaybackVodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Times are formatted with the app's locale, written into the shared formatBuilder.
        formatter = new Formatter(formatBuilder, KartinaApp.getLocale());
        LayoutInflater.from(context).inflate(R.layout.exo_playback_control_view, this);
        durationView = (TextView) findViewById(R.id.exo_duration);
        positionView = (TextView) findViewById(R.id.exo_position);
        progressView = (TimeBar) findViewById(R.id.exo_progress);
        progressView.setListener(this);
        playButton = findViewById(R.id.exo_play);
        pauseButton = findViewById(R.id.exo_pause);
        rewButton = findViewById(R.id.exo_rew);
        ffwdButton = findViewById(R.id.exo_ffwd);
        sizeButton = findViewById(R.id.exo_size);
        // Each view in this array must exist in the inflated layout, since setOnClickListener is
        // called on it directly.
        for (View button : new View[] {playButton, pauseButton, rewButton, ffwdButton, sizeButton}) {
            button.setOnClickListener(this);
        }
        // Films have no EPG overlay.
        findViewById(R.id.exo_more).setVisibility(GONE);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    @Override
    public void setPlayer(ExoPlayer player) {
        // Detaches from the previous player first so its events stop reaching this view; passing
        // null just detaches.
        if (this.player != null) {
            this.player.removeListener(this);
        }
        this.player = player;
        if (player != null) {
            player.addListener(this);
        }
        updateAll();
    }

    @Override
    public void setSeekListener(ControlListener listener) {
        seekListener = listener;
    }

    @Override
    public void setVisibilityListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    @Override
    public void setShowTimeoutMs(int timeoutMs) {
        showTimeoutMs = timeoutMs;
    }

    @Override
    public void show() {
        // Only a change from hidden notifies the listener and refreshes; every call restarts the
        // countdown, so repeated calls keep the bar up.
        if (!isVisible()) {
            setVisibility(VISIBLE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(VISIBLE);
            }
            updateAll();
        }
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, showTimeoutMs);
    }

    @Override
    public void hide() {
        // Hiding twice does nothing; the next progress tick finds the bar hidden and does not
        // repost.
        if (isVisible()) {
            setVisibility(GONE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(GONE);
            }
            removeCallbacks(hideRunnable);
        }
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While locked, keys reach neither the buttons nor handleKeyEvent, so they pass on to
        // other views.
        if (keysLocked) {
            return false;
        }
        // Media keys are tried first, then the focused child; any handled key keeps the bar up
        // through show.
        boolean handled = handleKeyEvent(event) || super.dispatchKeyEvent(event);
        if (handled) {
            show();
        }
        return handled;
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        // Only key-down is acted on, so the matching key-up returns false.
        if (player == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // Toggles from the player's current play-when-ready flag.
                controller.dispatchSetPlayWhenReady(player, !player.getPlayWhenReady());
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                controller.dispatchSetPlayWhenReady(player, true);
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                controller.dispatchSetPlayWhenReady(player, false);
                return true;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                seekBy(-SEEK_STEP_MS);
                return true;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                seekBy(SEEK_STEP_MS);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == playButton) {
            play();
        } else if (v == pauseButton) {
            controller.dispatchSetPlayWhenReady(player, false);
        } else if (v == rewButton) {
            seekBy(-SEEK_STEP_MS);
        } else if (v == ffwdButton) {
            seekBy(SEEK_STEP_MS);
        } else if (v == sizeButton && seekListener != null) {
            // The resize call relies on this view sitting two levels below an ExoPlayerView; the
            // returned mode name is shown, then hidden after 1000 ms.
            seekListener.showMessage(((ExoPlayerView) getParent().getParent()).nextResizeMode());
            seekListener.hideMessage(1000);
        }
        // Any click restarts the hide timer.
        show();
    }

    private void seekBy(long offsetMs) {
        // Does nothing while the current window is not seekable; the target is floored at 0, so
        // position 20000 with -30000 seeks to 0.
        if (player != null && player.isCurrentWindowSeekable()) {
            seek(Math.max(0, player.getCurrentPosition() + offsetMs));
        }
    }

    @Override
    public void play() {
        if (player != null) {
            controller.dispatchSetPlayWhenReady(player, true);
        }
    }

    /** Films carry no channel. */
    @Override
    public void setChannel(Channel channel, long epg) {
    }

    @Override
    public long getSavedPositionTime() {
        // Films keep no EPG resume time; ExoPlayerView treats 0 as live.
        return 0;
    }

    @Override
    public void savePosition() {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setKeysLocked(boolean locked) {
        keysLocked = locked;
    }

    @Override
    public long getDuration() {
        // No player, or a duration of C.TIME_UNSET, reads as 0, which seek and the time bar treat
        // as unknown.
        long duration = player == null ? C.TIME_UNSET : player.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    @Override
    public long getPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    /** Seeks within the film, up to its end when that is known. */
    @Override
    public void seek(long position) {
        long duration = getDuration();
        // A player must be set, and seekBy and onScrubStop check for one. The target is capped
        // only when the duration is known: 95000 in a 90000 ms film seeks to 90000, and with
        // duration 0 the position passes as is.
        player.seekTo(duration > 0 ? Math.min(position, duration) : position);
        updateProgress();
    }

    @Override
    public boolean hasArchive() {
        return player != null && player.isCurrentWindowSeekable();
    }

    private void updateAll() {
        // Exactly one of play and pause is shown, chosen by play-when-ready rather than by whether
        // frames are moving.
        boolean playing = player != null && player.getPlayWhenReady();
        playButton.setVisibility(playing ? GONE : VISIBLE);
        pauseButton.setVisibility(playing ? VISIBLE : GONE);
        // The seek bar takes touches only when the player reports the window seekable.
        progressView.setEnabled(hasArchive());
        updateProgress();
    }

    private void updateProgress() {
        // Clears any queued tick first, so calls from events and from the tick itself never leave
        // two ticks scheduled.
        removeCallbacks(updateProgressRunnable);
        if (!isVisible() || player == null) {
            return;
        }
        long position = getPosition();
        long duration = getDuration();
        durationView.setText(Util.getStringForTime(formatBuilder, formatter, duration));
        if (!scrubbing) {
            positionView.setText(Util.getStringForTime(formatBuilder, formatter, position));
        }
        progressView.setPosition(position);
        progressView.setBufferedPosition(player.getBufferedPosition());
        progressView.setDuration(duration);
        int state = player.getPlaybackState();
        // Keeps ticking while buffering, ready or paused; in the idle and ended states it stops
        // until a player event calls it again.
        if (state != ExoPlayer.STATE_IDLE && state != ExoPlayer.STATE_ENDED) {
            postDelayed(updateProgressRunnable, 1000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-arms auto-hide for a bar that is visible when attached, since onDetachedFromWindow
        // removed the pending hide.
        if (isVisible()) {
            postDelayed(hideRunnable, showTimeoutMs);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes both posted runnables so neither runs on a detached view.
        removeCallbacks(updateProgressRunnable);
        removeCallbacks(hideRunnable);
    }

    // TimeBar.OnScrubListener

    @Override
    public void onScrubStart(TimeBar timeBar) {
        scrubbing = true;
        // Keeps the bar up for the whole drag; onScrubStop calls show to restart the countdown.
        removeCallbacks(hideRunnable);
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
        positionView.setText(Util.getStringForTime(formatBuilder, formatter, position));
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        scrubbing = false;
        if (!canceled && player != null) {
            // A canceled scrub leaves playback where it was.
            seek(position);
        }
        show();
    }

    // ExoPlayer.EventListener

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // State and timeline changes refresh the buttons and seekability as well as progress; a
        // discontinuity needs only the progress.
        updateAll();
    }

    @Override
    public void onPositionDiscontinuity() {
        updateProgress();
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        updateAll();
    }

    /**
     * Track, loading, error and playback-parameter events are not used by this bar.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }
}
