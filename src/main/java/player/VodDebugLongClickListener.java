/*
 * On long click, seeks the VOD player to its end when the account packet name contains "Developer"
 * and the activity allows the current window, then shows the debug text view.
 */
package player;

import android.view.View;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;

final class VodDebugLongClickListener implements View.OnLongClickListener {

    private PlayerVodActivity activity;

    VodDebugLongClickListener(PlayerVodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Any exception, for example from missing account info, is swallowed; if it is thrown
        // before the last step, the debug view stays hidden.
        try {
            if (KartinaApp.getAccount().getAccountInfo().getPacketName().contains("Developer")
                    && activity.isCurrentWindowAllowed()) {
                activity.player.seekTo(activity.player.getDuration());
            }
            activity.findViewById(R.id.debug_text_view).setVisibility(View.VISIBLE);
        } catch (Exception t) {
        }
        return false;
    }

}
