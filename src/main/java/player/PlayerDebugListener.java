/*
 * Logs the player's events (state, tracks, errors) for debugging; it is also handed to the sources, renderers
 * and DRM as their event listener.
 */
package player;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

final class PlayerDebugListener implements ExoPlayer.EventListener, AudioRendererEventListener,
        VideoRendererEventListener, MetadataRenderer.Output, DefaultDrmSessionManager.EventListener,
        AdaptiveMediaSourceEventListener, ExtractorMediaSource.EventListener {

    private static final String TAG = "PlayerDebugListener";

    /**
     * Used only to read the current mapped track info in onTracksChanged; the selections passed to
     * that method do not give the group count per renderer.
     */
    private final MappingTrackSelector trackSelector;

    PlayerDebugListener(MappingTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.d(TAG, "loading [" + isLoading + "]");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        // The state is logged as its raw integer, so it has to be read against ExoPlayer's STATE_
        // constants.
        Log.d(TAG, "state [" + playWhenReady + ", " + state + "]");
    }

    @Override
    public void onPositionDiscontinuity() {
        Log.d(TAG, "positionDiscontinuity");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Log.d(TAG, "playbackParameters [" + playbackParameters.speed + ", " + playbackParameters.pitch + "]");
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        Log.d(TAG, "timelineChanged [windows=" + timeline.getWindowCount() + "]");
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        // Logged at error level with the exception attached, so the stack trace appears; this
        // listener does not stop or retry playback.
        Log.e(TAG, "playerFailed", e);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Mapped info is null until the selector has mapped tracks, so that case logs an empty
        // list and returns.
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        if (info == null) {
            Log.d(TAG, "tracks []");
            return;
        }
        // Loops over renderer indexes. trackSelections.get gives null for a renderer with no
        // selected track, which is logged as "none"; otherwise TrackNames names the selected
        // format, giving for example "renderer 0: 2 groups, selected 1280x720, 2.50Mbit".
        for (int renderer = 0; renderer < info.length; renderer++) {
            TrackSelection selection = trackSelections.get(renderer);
            Log.d(TAG, "renderer " + renderer + ": " + info.getTrackGroups(renderer).length + " groups, selected "
                    + (selection == null ? "none" : TrackNames.buildTrackName(selection.getSelectedFormat())));
        }
    }
}
