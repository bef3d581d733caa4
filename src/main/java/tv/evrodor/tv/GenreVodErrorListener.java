/*
 * Used by GenreVodFragment.loadGenreVods. Unlike the other error listeners it reports nothing to
 * the user. It acts only while the fragment is still attached, running the entrance transition and
 * hiding the progress bar that onActivityCreated showed.
 */
package tv.evrodor.tv;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Ends the loading state when the VOD list request fails.
 */
final class GenreVodErrorListener implements Response.ErrorListener {
    private GenreVodFragment genreFragment;

    GenreVodErrorListener(GenreVodFragment genreFragment) {
        this.genreFragment = genreFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (genreFragment.isAdded()) {
            genreFragment.startEntranceTransition();
            genreFragment.getProgressBarManager().hide();
        }
    }
}
