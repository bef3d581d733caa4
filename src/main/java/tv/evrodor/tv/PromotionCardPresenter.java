/*
 * Binds a PromotionMessage to a text card 700 dp wide with a zero-height image. The title shows
 * the message type after a hash sign in colored HTML, then four non-breaking spaces and the
 * creation date; the content shows the body.
 */
package tv.evrodor.tv;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;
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
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        PromotionMessage promo = (PromotionMessage)item;
        ImageCardView cardView = ((ImageCardView) viewHolder.view);
        cardView.setMainImageDimensions(ViewUtils.dpToPx(700, cardView.getContext()), 0);
        String type = promo.getType();
        // dtCreate is parsed as Unix seconds, and multiplying by 1000 gives the milliseconds
        // format expects, e.g. 3600 becomes 3600000. A non-numeric value throws
        // NumberFormatException.
        long timestamp = Long.parseLong(promo.getDtCreate());
        cardView.setTitleText(Html.fromHtml("<font color=\"#ff9600\">#" + type + "</font>&nbsp;&nbsp;&nbsp;&nbsp;" +
                (new SimpleDateFormat("dd/MM/yy", KartinaApp.getLocale())).format(timestamp * 1000)));
        cardView.setContentText(promo.getBody());
        // A new listener is set on every bind; it consumes nothing, so long clicks on promotion
        // cards are not handled here.
        cardView.setOnLongClickListener(new EmptyLongClickListener(this));
    }
}
