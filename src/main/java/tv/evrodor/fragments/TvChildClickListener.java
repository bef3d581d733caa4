/*
 * Routes taps on channel rows in the TV expandable list to TvFragment.onChannelClicked, and
 * ignores children that are not Channel objects.
 */
package tv.evrodor.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import tv.evrodor.entities.Channel;

final class TvChildClickListener implements ExpandableListView.OnChildClickListener {
    private TvFragment tvFragment;

    TvChildClickListener(TvFragment tvFragment1) {
        tvFragment = tvFragment1;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Object obj = tvFragment.adapter.getChild(groupPosition, childPosition);
        if (obj instanceof Channel) {
            tvFragment.onChannelClicked((Channel) obj);
        }
        // Returning false marks the click as not consumed, so the list's default child-click
        // handling still runs.
        return false;
    }
}
