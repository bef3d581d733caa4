/*
 * Routes PlaybackChannelControlView's button clicks, seek-bar scrubs and player events back to it.
 */
package exo.ui;

import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Util;

/**
 * One instance serves as click, scrub and player-event listener, and acts only through the fields
 * and methods of the view passed in, reading that view's state at the moment each callback runs.
 */
final class ComponentListener implements ExoPlayer.EventListener, TimeBar.OnScrubListener, View.OnClickListener {

    private final PlaybackChannelControlView view;

    ComponentListener(PlaybackChannelControlView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity against the view's fields, so a click from any other
        // view falls through and only resets the hide timer.
        if (v == view.playButton) {
            // Resumes where pause left off, as the play keys do.
            view.controller.dispatchSetPlayWhenReady(view.player, true);
            // seekPosition is the value stored by the pause branch below.
            view.seekTo(view.seekPosition);
        } else if (v == view.pauseButton) {
            view.controller.dispatchSetPlayWhenReady(view.player, false);
            // Records the position at the moment of pausing, for the play branch to seek back to.
            view.seekPosition = view.computePositionMs();
        } else if (v == view.sizeButton) {
            view.switchResizeMode();
        } else if (v == view.moreButton) {
            view.toggleEpgOverlay();
            // Returns early so toggling the overlay does not reset the hide timer.
            return;
        } else if (v == view.rewButton) {
            view.rewind();
        } else if (v == view.ffwdButton) {
            view.fastForward();
        }
        // Every click except the overlay toggle restarts the hide countdown.
        view.resetHideTimer();
    }

    @Override
    public void onScrubStart(TimeBar timeBar) {
        // Cancels the pending auto-hide so the bar stays up while dragging; onScrubStop re-arms it
        // through resetHideTimer.
        view.removeCallbacks(view.hideRunnable);
        view.seeking = true;
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
        // The position label may be absent; during a scrub only its text changes, and no seek
        // happens until the scrub stops.
        if (view.positionView != null) {
            view.positionView.setText(Util.getStringForTime(view.formatBuilder, view.formatter, position));
        }
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        view.seeking = false;
        // A canceled scrub or a missing player leaves the position as it was, but the seeking flag
        // is cleared either way.
        if (!canceled && view.player != null) {
            view.seekTo(position);
        }
        view.resetHideTimer();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Play and pause state changes refresh both the buttons and the progress display.
        view.updatePlayButtons();
        view.updateProgress();
    }

    @Override
    public void onPositionDiscontinuity() {
        view.updateNavigation();
        view.updateProgress();
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        view.updateNavigation();
        view.updateProgress();
    }

    /**
     * Track, loading, error and playback-parameter events are ignored.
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
