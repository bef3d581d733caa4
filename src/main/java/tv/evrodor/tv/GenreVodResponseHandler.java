/*
 * Fills the genre row it was built for with the movie list returned for that genre. It then ends
 * the entrance transition and hides the spinner that GenreVodFragment started.
 */
package tv.evrodor.tv;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Row;

import tv.evrodor.entities.Vod;
import tv.evrodor.entities.VodItem;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

/**
 * Sets Vod list.
 */
final class GenreVodResponseHandler extends ResponseHandler {
    private GenreVodFragment genreFragment;
    private Row row;

    GenreVodResponseHandler(GenreVodFragment genreFragment, Row row) {
        this.genreFragment = genreFragment;
        this.row = row;
    }

    @Override
    public final void handleResponse(Object response, KartinaRequest request) {
        Vod vod = (Vod) response;
        if (!AppUtils.handleError(genreFragment, vod.getError(), request)) {
            ArrayObjectAdapter adapter = (ArrayObjectAdapter) ((ListRow) row).getAdapter();
            // Clearing first makes a repeated load replace the row's items instead of appending to
            // them.
            adapter.clear();

            if (vod.getRows().isEmpty()) {
                // The blank item keeps the row from being empty, so the header listeners do not
                // request this genre again.
                adapter.add(0, new VodItem());
            } else {
                adapter.addAll(0, vod.getRows());
            }
            // This runs after every successful load, not only the first; it is skipped when
            // handleError returns true.
            genreFragment.startEntranceTransition();
            genreFragment.getProgressBarManager().hide();
        }
    }
}
