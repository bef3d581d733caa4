/*
 * Toolbar navigation icon handler. When the back stack has entries it pops one, matching the up
 * arrow shown then; otherwise it opens the drawer.
 */
package tv.evrodor.activity;

import android.view.Gravity;
import android.view.View;

final class NavigationClickListener implements View.OnClickListener {

    private MainActivity activity;

    NavigationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if(activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStack();
        } else {
            activity.drawerLayout.openDrawer(Gravity.START);
        }
    }
}
