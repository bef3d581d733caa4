package tv.evrodor.tv;

import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;

import tv.evrodor.entities.VodItem;

final class VodItemClickListener implements OnItemViewClickedListener {
    private VodFragment vodFragment;

    VodItemClickListener(VodFragment vodFragment) {
        this.vodFragment = vodFragment;
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                    RowPresenter.ViewHolder rowViewHolder, Object row) {
        Row rowAbstract = (Row) row;

        if (item instanceof VodItem) {
            VodItem vodItem = (VodItem) item;
            ImageCardView imageCardView = (ImageCardView) itemViewHolder.view;
            vodFragment.openVodItem(vodItem, imageCardView, (ListRow) rowAbstract);
        }
    }
}
