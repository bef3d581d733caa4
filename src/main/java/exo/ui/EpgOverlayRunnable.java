/*
 * Runs shortly after the EPG overlay is toggled: gives the overlay's container the focus.
 */
package exo.ui;

import android.view.View;

import tv.chitram.mobile.R;

final class EpgOverlayRunnable implements Runnable {

    private final PlaybackChannelControlView view;

    EpgOverlayRunnable(PlaybackChannelControlView view) {
        this.view = view;
    }

    @Override
    public void run() {
        View overlay = view.activity.findViewById(R.id.epg_overlay);
        if (overlay != null) {
            overlay.requestFocus();
        }
    }
}
