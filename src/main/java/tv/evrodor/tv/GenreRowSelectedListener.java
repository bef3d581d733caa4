/*
 * Header selection handler for GenreVodFragment. Moving focus onto a genre whose row is still
 * empty requests that genre's movies. The selection is then forwarded to the browse fragment's own
 * selection listener, if the fragment captured one.
 */
package tv.evrodor.tv;

import androidx.leanback.app.HeadersFragment;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;

final class GenreRowSelectedListener implements HeadersFragment.OnHeaderViewSelectedListener {
    private GenreVodFragment genreFragment;

    GenreRowSelectedListener(GenreVodFragment genreFragment) {
        this.genreFragment = genreFragment;
    }

    @Override
    public final void onHeaderSelected(RowHeaderPresenter.ViewHolder viewHolder, Row row) {
        ListRow listRow = (ListRow) row;

        // A cast of null to ListRow succeeds, so the row and its adapter are both null-checked
        // before the size; an empty row means the genre has not been loaded.
        if (listRow != null && listRow.getAdapter() != null && listRow.getAdapter().size() == 0) {
            genreFragment.loadGenreVods((int) row.getHeaderItem().getId(), listRow);
        }

        if (genreFragment.rowSelectedListener != null) {
            genreFragment.rowSelectedListener.onHeaderSelected(viewHolder, row);
        }
    }
}
