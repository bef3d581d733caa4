/*
 * Runnable posted through the activity's handler that hides the overlay info view once the timeout
 * runs out.
 */
package player;

import android.view.View;

final class HideOverlayTask implements Runnable {

	private BasePlayerActivity activity;

	HideOverlayTask(BasePlayerActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.overlayInfoView.setVisibility(View.GONE);
    }
}
