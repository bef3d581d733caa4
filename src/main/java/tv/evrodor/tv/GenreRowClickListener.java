/*
 * Header click handler for GenreVodFragment that loads genres lazily: if the clicked header's row
 * has no items yet, it requests that genre, using the header id as the genre id. It then forwards
 * the click to the browse fragment's own listener, which the fragment captured by reflection, so
 * the default header behaviour still runs.
 */
package tv.evrodor.tv;

import androidx.leanback.app.HeadersFragment;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;

final class GenreRowClickListener implements HeadersFragment.OnHeaderClickedListener {
    private GenreVodFragment genreFragment;

    GenreRowClickListener(GenreVodFragment genreFragment) {
        this.genreFragment = genreFragment;
    }

    @Override
    public final void onHeaderClicked(RowHeaderPresenter.ViewHolder viewHolder, Row row) {
        ListRow listRow = (ListRow) row;

        // load the genre only once, while its row is still empty
        if (listRow.getAdapter().size() == 0) {
            genreFragment.loadGenreVods((int) row.getHeaderItem().getId(), listRow);
        }

        // Null when the reflective lookup in GenreVodFragment failed; in that case only the lazy
        // load happens.
        if (genreFragment.rowClickListener != null) {
            genreFragment.rowClickListener.onHeaderClicked(viewHolder, row);
        }
    }
}
