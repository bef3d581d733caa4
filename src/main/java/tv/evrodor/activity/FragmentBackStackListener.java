/*
 * Keeps the toolbar icon in step with the fragment back stack: an up arrow while there are
 * entries, and the drawer toggle once the stack is empty.
 */
package tv.evrodor.activity;

import android.support.v4.app.FragmentManager;

final class FragmentBackStackListener implements FragmentManager.OnBackStackChangedListener {

    private MainActivity activity;

    FragmentBackStackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        if(activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            //noinspection ConstantConditions
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            //noinspection ConstantConditions
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            // Resyncs the toggle so its drawer icon is redrawn after the up arrow is turned off.
            activity.drawerToggle.syncState();
        }
    }
}
