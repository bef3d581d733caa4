/*
 * A selection listener for the promotion details grid that does nothing: the constructor drops its
 * fragment, and selection changes have no effect.
 */
package tv.evrodor.tv;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

final class PromotionSelectedListener implements OnItemViewSelectedListener {

    PromotionSelectedListener(PromotionDetailsFragment fragment) {}

    @Override
    public final void onItemSelected(
            Presenter.ViewHolder itemViewHolder,
            Object item,
            RowPresenter.ViewHolder rowViewHolder,
            Row row) {

    }
}
