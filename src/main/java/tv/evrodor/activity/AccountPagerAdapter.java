/*
 * Builds a two-page pager for the account screen. Position 0 inflates a placeholder layout, and
 * position 1 inflates the account layout and then has the activity's controller set up its views.
 * Each page is inflated when the pager asks for it and removed from the container when the pager
 * discards it.
 */
package tv.evrodor.activity;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.chitram.mobile.R;

final class AccountPagerAdapter extends PagerAdapter {

    private AccountActivity activity;

    AccountPagerAdapter(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ViewGroup layout = null;
        final LayoutInflater inflater = LayoutInflater.from(activity);
        switch(position) {
            case 0:
                layout = (ViewGroup) inflater.inflate(R.layout.page_dumb, container, false);
                container.addView(layout);
                break;
            case 1:
                layout = (ViewGroup) inflater.inflate(R.layout.page_account_layout, container, false);
                container.addView(layout);
                // This runs after addView, so the inflated account views are already in the
                // container when the controller sets them up.
                activity.controller.setupViews();
                break;
        }

        // Any position other than 0 or 1 returns null; getCount limits the positions to those two.
        return layout;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
