/*
 * Receives a loaded TVItem for TvFragment and stores it as the fragment's tvItem. It puts a fresh
 * favorites group first, fills that group through mergeFavorites and then gives the groups to the
 * adapter.
 */
package tv.evrodor.fragments;

import java.util.ArrayList;

import tv.evrodor.entities.Group;
import tv.evrodor.entities.TVItem;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.persistence.TvItemListener;

final class TvLoadCallback implements TvItemListener {
    private TvFragment tvFragment;

    TvLoadCallback(TvFragment fragment) {
        tvFragment = fragment;
    }

    @Override
    public final void onItemSelected(TVItem tvItem) {
        tvFragment.tvItem = tvItem;
        tvFragment.tvItem.getGroups().add(0, RealmCache.getFavoriteGroup(tvFragment.getActivity()));
        ArrayList<Group> groups = tvFragment.tvItem.getGroups();
        // mergeFavorites does not notify here; the adapter gets the finished groups through
        // setGroups on the next line.
        tvFragment.mergeFavorites(false, groups);
        tvFragment.adapter.setGroups(groups);
    }
}
