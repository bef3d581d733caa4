/*
 * Receives movie details requested for one VOD row. If the reply carries no error, it opens the
 * details screen with the ImageView that was tapped, so that view can take part in the transition.
 */
package tv.evrodor.fragments;

import android.widget.ImageView;

import tv.evrodor.entities.MovieInfo;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class MovieInfoResponseListener extends ResponseHandler {

    private VodListFragment fragment;
    private ImageView imageView;

    /**
     * The ImageView is kept from request time until the reply arrives.
     */
    MovieInfoResponseListener(VodListFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public final void handleResponse(final Object response, KartinaRequest request) {
        MovieInfo movieInfo = (MovieInfo) response;
        if (!AppUtils.handleError(fragment, movieInfo.getError(), request)) {
            fragment.openDetails(imageView, movieInfo);
        }
    }
}
