package tv.evrodor.tv;

import android.support.v17.leanback.widget.di;
import android.support.v17.leanback.widget.dv;
import android.support.v17.leanback.widget.z;

final class PromotionSelectedListener implements z {

    PromotionSelectedListener(PromotionDetailsFragment fragment) {}

    @Override
    public final void a(
            di itemViewHolder,
            Object item,
            dv rowViewHolder,
            Object row) {

    }
}
