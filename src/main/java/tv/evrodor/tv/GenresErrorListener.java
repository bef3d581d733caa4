/*
 * Failure callback for the genre list request. It reports the error through
 * AppUtils.handleVolleyError, then ends the entrance transition and hides the spinner that
 * GenreVodFragment started, because no genre rows will be built.
 */
package tv.evrodor.tv;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class GenresErrorListener implements Response.ErrorListener {

    private GenreVodFragment genreFragment;

    GenresErrorListener(GenreVodFragment genreFragment) {
        this.genreFragment = genreFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AppUtils.handleVolleyError(genreFragment, error);
        genreFragment.startEntranceTransition();
        genreFragment.getProgressBarManager().hide();
    }
}
