/*
 * Applies a loaded movie page to MoviesFragment: page 1 replaces the list and later pages append
 * to it. The adapter and the RealmCache favorite store are then updated from the whole list.
 */
package tv.evrodor.fragments;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.Vod;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.utils.AppUtils;

final class MoviesSuccessListener extends ResponseHandler {
    private MoviesFragment moviesFragment;

    MoviesSuccessListener(MoviesFragment moviesFragment1) {
        moviesFragment = moviesFragment1;
    }

    @Override
    public final void handleResponse(Object result, KartinaRequest request) {
        Vod response = (Vod) result;
        // If the reply carries an error, the page counter steps back. Reaching 0 means the first
        // page failed, so the list is emptied before the adapter is refreshed.
        if (AppUtils.handleError(moviesFragment, response.getError(), request, moviesFragment.swipeRefresh)) {
            moviesFragment.page--;
            if (moviesFragment.page == 0) moviesFragment.movies.clear();
            moviesFragment.adapter.replaceItems(moviesFragment.movies);
            return;
        }
        // Page 1 means a first load or a refresh, so old rows are dropped first; for example, 150
        // old items are cleared and only the new rows remain.
        if (moviesFragment.page == 1) moviesFragment.movies.clear();
        moviesFragment.movies.addAll(response.getRows());
        moviesFragment.adapter.replaceItems(moviesFragment.movies);
        RealmCache.saveFavoriteVodItems(moviesFragment.movies);
        // An empty list after a successful load shows the no-movies snackbar.
        if (moviesFragment.movies.isEmpty()) {
            KartinaApp.showSnackbar(moviesFragment.getActivity(), moviesFragment.getString(R.string.no_vod));
        }
    }
}
