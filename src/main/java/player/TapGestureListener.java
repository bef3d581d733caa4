/*
 * Gesture listener for the player screen. A single tap toggles the player controls and returns
 * true, so BasePlayerActivity skips its swipe handling for that event.
 */
package player;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

	private BasePlayerActivity activity;

	TapGestureListener(BasePlayerActivity activity) {
		super();
        this.activity = activity;
	}

	public final boolean onSingleTapUp(MotionEvent event) {
		this.activity.playerView.toggleController();
		return true;
	}

	}
