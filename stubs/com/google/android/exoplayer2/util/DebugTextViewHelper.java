/* Stand-in for ExoPlayer 2.4's debug text helper (com.google.android.exoplayer2.util), which is not served here: writes the player's state, window and position into the text view once a second between start and stop. */
package com.google.android.exoplayer2.util;

import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

public final class DebugTextViewHelper implements Runnable {

    private final SimpleExoPlayer player;
    private final TextView textView;
    private boolean started;

    public DebugTextViewHelper(SimpleExoPlayer player, TextView textView) {
        this.player = player;
        this.textView = textView;
    }

    public void start() {
        if (!started) {
            started = true;
            run();
        }
    }

    public void stop() {
        if (started) {
            started = false;
            textView.removeCallbacks(this);
        }
    }

    @Override
    public void run() {
        String state;
        switch (player.getPlaybackState()) {
            case ExoPlayer.STATE_BUFFERING:
                state = "buffering";
                break;
            case ExoPlayer.STATE_READY:
                state = "ready";
                break;
            case ExoPlayer.STATE_ENDED:
                state = "ended";
                break;
            default:
                state = "idle";
                break;
        }
        // Only state, window and position are written here, whereas ExoPlayer's helper also
        // appends video and audio format details.
        textView.setText("playWhenReady:" + player.getPlayWhenReady() + " playbackState:" + state + " window:"
                + player.getCurrentWindowIndex() + " position:" + player.getCurrentPosition());
        textView.removeCallbacks(this);
        textView.postDelayed(this, 1000);
    }
}
