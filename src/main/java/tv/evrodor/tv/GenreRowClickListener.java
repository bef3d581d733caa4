package tv.evrodor.tv;

import android.support.v17.leanback.app.HeadersFragment;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowHeaderPresenter;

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

        if (genreFragment.rowClickListener != null) {
            genreFragment.rowClickListener.onHeaderClicked(viewHolder, row);
        }
    }
}
