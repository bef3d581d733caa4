package tv.evrodor.tv;

import android.support.v17.leanback.widget.di;
import android.support.v17.leanback.widget.dv;
import android.support.v17.leanback.widget.y;

final class PromotionClickedListener implements y {

    PromotionClickedListener(PromotionDetailsFragment fragment) {}

    @Override
    public final void b(
            di itemViewHolder,
            Object item,
            dv rowViewHolder,
            Object row) {

    }
}
