/*
 * Binds a PromotionMessage to a 500 dp list card. A colored circle marks it read or unread, the
 * title shows the type and creation date, and the content shows the message title.
 */
package tv.evrodor.tv;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;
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
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        PromotionMessage promo = (PromotionMessage)item;
        Context context = viewHolder.view.getContext();
        ImageCardView cardView = ((ImageCardView) viewHolder.view);
       cardView.setMainImageDimensions(ViewUtils.dpToPx(500, context), 0);
        // Only a status of "new", in any letter case, counts as unread; every other status gets
        // the gray circle.
        boolean isUnread = promo.getStatus().equalsIgnoreCase("new");
        Resources res = context.getResources();
        Drawable drawable =
                isUnread
                        ? res.getDrawable(R.drawable.circle_orange) :
                        res.getDrawable(R.drawable.circle_gray);
        // The same drawable goes to both the badge and the main image, so both show the read
        // state.
        cardView.setBadgeImage(drawable);
        cardView.getMainImageView().setImageDrawable(drawable);
        String type = promo.getType();
        // Seconds times 1000 gives the milliseconds SimpleDateFormat formats, e.g. 3600 becomes
        // 3600000; the dd/MM/yy pattern uses the app locale.
        long timestamp = Long.parseLong(promo.getDtCreate());
        cardView.setTitleText(Html.fromHtml("<font color=\"#ff9600\">#" + type + "</font>&nbsp;&nbsp;&nbsp;&nbsp;" +
                (new SimpleDateFormat("dd/MM/yy", KartinaApp.getLocale())).format(timestamp * 1000)));
        cardView.setContentText(promo.getTitle());
    }
}
