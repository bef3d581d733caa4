package tv.evrodor.tv;

import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.di;
import android.text.Html;

import java.text.SimpleDateFormat;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.PromotionMessage;

public final class PromotionCardPresenter extends BaseCardPresenter {

    @Override
    protected final int getThemeResId() {
        return R.style.ImageCardMessage;
    }

    @Override
    public final void a(di viewHolder, Object item) {
        PromotionMessage promo = (PromotionMessage)item;
        ImageCardView cardView = ((ImageCardView) viewHolder.o);
        cardView.a(ViewUtils.dpToPx(700, cardView.getContext()), 0);
        String type = promo.getType();
        long timestamp = Long.parseLong(promo.getDtCreate());
        cardView.a(Html.fromHtml("<font color=\"#ff9600\">#" + type + "</font>&nbsp;&nbsp;&nbsp;&nbsp;" +
                (new SimpleDateFormat("dd/MM/yy", KartinaApp.getLocale())).format(timestamp * 1000)));
        cardView.b(promo.getBody());
        cardView.setOnLongClickListener(new EmptyLongClickListener(this));
    }
}
