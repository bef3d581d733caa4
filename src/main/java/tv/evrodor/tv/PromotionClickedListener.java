/*
 * A click listener for the promotion details grid that does nothing: the constructor drops its
 * fragment, and clicks have no effect.
 */
package tv.evrodor.tv;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

final class PromotionClickedListener implements OnItemViewClickedListener {

    PromotionClickedListener(PromotionDetailsFragment fragment) {}

    @Override
    public final void onItemClicked(
            Presenter.ViewHolder itemViewHolder,
            Object item,
            RowPresenter.ViewHolder rowViewHolder,
            Row row) {

    }
}
