package tv.evrodor.activity;

import android.support.v4.app.ag;

final class FragmentBackStackListener implements ag {

    private MainActivity activity;

    FragmentBackStackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        if(activity.getSupportFragmentManager().e() > 0) {
            //noinspection ConstantConditions
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            //noinspection ConstantConditions
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            activity.drawerToggle.syncState();
        }
    }
}
