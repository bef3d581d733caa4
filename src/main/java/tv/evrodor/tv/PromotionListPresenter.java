package tv.evrodor.tv;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.di;
import android.text.Html;

import java.text.SimpleDateFormat;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.PromotionMessage;

public final class PromotionListPresenter extends BaseCardPresenter {

    @Override
    protected final int getThemeResId() {
        return R.style.ImageCardMessageList;
    }

    @Override
    public final void a(di viewHolder, Object item) {
        PromotionMessage promo = (PromotionMessage)item;
        Context context = viewHolder.o.getContext();
        ImageCardView cardView = ((ImageCardView) viewHolder.o);
       cardView.a(ViewUtils.dpToPx(500, context), 0);
        boolean isUnread = promo.getStatus().equalsIgnoreCase("new");
        Resources res = context.getResources();
        Drawable drawable =
                isUnread
                        ? res.getDrawable(R.drawable.circle_orange) :
                        res.getDrawable(R.drawable.circle_gray);
        cardView.b(drawable);
        cardView.a().setImageDrawable(drawable);
        String type = promo.getType();
        long timestamp = Long.parseLong(promo.getDtCreate());
        cardView.a(Html.fromHtml("<font color=\"#ff9600\">#" + type + "</font>&nbsp;&nbsp;&nbsp;&nbsp;" +
                (new SimpleDateFormat("dd/MM/yy", KartinaApp.getLocale())).format(timestamp * 1000)));
        cardView.b(promo.getTitle());
    }
}
