/*
 * Handles the movie-info reply that MoviesFragment.loadImage requests. Unless AppUtils.handleError
 * reports an error, it opens the details screen and uses the tapped ImageView as the shared
 * transition element.
 */
package tv.evrodor.fragments;

import android.widget.ImageView;

import tv.evrodor.entities.MovieInfo;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class MovieInfoListener extends ResponseHandler {
    private ImageView imageView;
    private MoviesFragment moviesFragment;
    private String poster;

    MovieInfoListener(MoviesFragment moviesFragment1, ImageView imageView1, String poster1) {
        moviesFragment = moviesFragment1;
        imageView = imageView1;
        poster = poster1;
    }

    @Override
    public final void handleResponse(Object result, KartinaRequest request) {
        MovieInfo response = (MovieInfo) result;
        // The details open only when handleError returns false; a true result ends the callback
        // with nothing opened.
        if (!AppUtils.handleError(moviesFragment, response.getError(), request, moviesFragment.swipeRefresh)) {
            moviesFragment.openMovieDetails(imageView, response);
        }
    }
}
