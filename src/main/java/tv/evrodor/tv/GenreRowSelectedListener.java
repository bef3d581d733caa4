package tv.evrodor.tv;

import android.support.v17.leanback.app.HeadersFragment;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowHeaderPresenter;

final class GenreRowSelectedListener implements HeadersFragment.OnHeaderViewSelectedListener {
    private GenreVodFragment genreFragment;

    GenreRowSelectedListener(GenreVodFragment genreFragment) {
        this.genreFragment = genreFragment;
    }

    @Override
    public final void onHeaderSelected(RowHeaderPresenter.ViewHolder viewHolder, Row row) {
        ListRow listRow = (ListRow) row;

        if (listRow != null && listRow.getAdapter() != null && listRow.getAdapter().size() == 0) {
            genreFragment.loadGenreVods((int) row.getHeaderItem().getId(), listRow);
        }

        if (genreFragment.rowSelectedListener != null) {
            genreFragment.rowSelectedListener.onHeaderSelected(viewHolder, row);
        }
    }
}
