/*
 * Pull-to-refresh reloads the currently shown day from the server through loadEpg, skipping the
 * cache check in loadEpgForDate.
 */
package tv.evrodor.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

final class EpgRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private EpgFragment owner;

    EpgRefreshListener(EpgFragment epgFragment) {
        this.owner = epgFragment;
    }

    @Override
    public final void onRefresh() {
        owner.refreshLayout.setRefreshing(true);
        owner.loadEpg(owner.date);
    }
}
