/*
 * Card click handler for GenreVodFragment. A VodItem is passed to openVodItem together with its
 * card view and its row; items of any other type are ignored.
 */
package tv.evrodor.tv;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import tv.evrodor.entities.VodItem;

final class GenreVodItemClickListener implements OnItemViewClickedListener {
    private GenreVodFragment genreFragment;

    GenreVodItemClickListener(GenreVodFragment genreFragment) {
        this.genreFragment = genreFragment;
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                    RowPresenter.ViewHolder rowViewHolder, Row row) {
        Row rowAbstract = (Row) row;

        if (item instanceof VodItem) {
            VodItem vodItem = (VodItem) item;
            // Cards in these rows are assumed to be ImageCardView, because the poster transition
            // needs their main image view.
            ImageCardView imageCardView = (ImageCardView) itemViewHolder.view;
            // The row goes along so that its items can become the related list on the details
            // screen.
            genreFragment.openVodItem(vodItem, imageCardView, (ListRow) rowAbstract);
        }
    }
}
