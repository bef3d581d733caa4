/*
 * Pages the player side panels through a FragmentStatePagerAdapter: groups, channels and EPG, in
 * that order. getItem creates fresh fragments. instantiateItem and destroyItem keep a
 * position-indexed map of the fragments currently attached, so getFragment returns the live
 * instance for a page, or null when that page is not instantiated.
 */
package tv.evrodor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import tv.evrodor.KartinaApp;
import tv.evrodor.player.ChannelListFragment;
import tv.evrodor.player.EpgFragment;
import tv.evrodor.player.GroupListFragment;

public final class PlayerPagerAdapter extends FragmentStatePagerAdapter {

    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new GroupListFragment();
            case 1:
                return new ChannelListFragment();
            case 2:
                return new EpgFragment();
            default:
                return null;
        }
    }

    /**
     * Needed because getItem always builds a new fragment, while the pager may restore an existing
     * one instead; only instantiateItem sees the instance actually in use.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    // On tablets all three pages share the screen; otherwise each page takes the full width
    @Override
    public final float getPageWidth(int position) {
        if (KartinaApp.checkTabletLayout()) {
            switch (position) {
                case 0:
                    // On tablets the widths add up to 1.0 (0.15 + 0.35 + 0.5), so all three pages
                    // fit on screen at once.
                    return 0.15f;
                case 1:
                    return 0.35f;
                default:
            }
            return 0.5f;
        }
        return 1.0f;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before the fragment is torn down, so getFragment never returns a
        // destroyed page.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public final Fragment getFragment(int k) {
        return fragments.get(k);
    }

    public PlayerPagerAdapter(FragmentManager fm) {
        super(fm);
    }

}
