package tv.evrodor.tv;

import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;

import tv.evrodor.entities.VodItem;

final class GenreVodItemClickListener implements OnItemViewClickedListener {
    private GenreVodFragment genreFragment;

    GenreVodItemClickListener(GenreVodFragment genreFragment) {
        this.genreFragment = genreFragment;
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                    RowPresenter.ViewHolder rowViewHolder, Object row) {
        Row rowAbstract = (Row) row;

        if (item instanceof VodItem) {
            VodItem vodItem = (VodItem) item;
            ImageCardView imageCardView = (ImageCardView) itemViewHolder.view;
            genreFragment.openVodItem(vodItem, imageCardView, (ListRow) rowAbstract);
        }
    }
}
