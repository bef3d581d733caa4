package tv.evrodor.tv;

import android.support.v17.leanback.widget.OnItemViewSelectedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.RowPresenter;

final class EmptySelectedListener implements OnItemViewSelectedListener {
    EmptySelectedListener(VodFragment vodFragment) {
    }

    @Override
    public final void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                     RowPresenter.ViewHolder rowViewHolder, Object row) {
    }
}
