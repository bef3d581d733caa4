/*
 * Fills the VOD list's genre spinner from the server's genre list once the reply carries no error.
 */
package tv.evrodor.fragments;

import tv.chitram.mobile.R;
import tv.evrodor.entities.Genre;
import tv.evrodor.entities.Genres;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class GenresResponseListener extends ResponseHandler {

    private VodListFragment fragment;

    GenresResponseListener(VodListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleResponse(final Object response, KartinaRequest request) {
        Genres genres = (Genres) response;
        if (!AppUtils.handleError(fragment, genres.getError(), request)) {
            // The list is rebuilt from scratch on each reply, so a repeated load does not leave
            // duplicate entries.
            fragment.genres.clear();
            // A synthetic "all" genre with id -1 is put at index 0. The fragment treats id -1 as
            // "no genre filter".
            fragment.genres.add(new Genre(-1, fragment.getString(R.string.all)));
            fragment.genres.addAll(genres.getGenres());
            // The adapter is given the same list object that the fragment keeps.
            fragment.genresAdapter.setGenres(fragment.genres);
        }
    }
}
