/*
 * Long-click handler that makes the activity's debug text view visible. Returning false leaves the
 * long click unconsumed, and the overlay argument is not stored.
 */
package player;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import tv.chitram.mobile.R;

final class DebugTitleLongClickListener implements View.OnLongClickListener {

    private AppCompatActivity activity;

    DebugTitleLongClickListener(PlayerOverlay playerOverlay, AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.findViewById(R.id.debug_text_view).setVisibility(View.VISIBLE);
        return false;
    }

}
