package tv.evrodor.tv;

import android.content.Context;
import android.content.res.Resources;
import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.di;

import com.a.a.c_2;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.LangChitram;

/**
 * A CardPresenter is used to generate Views for IPTV languages
 */
public final class LangCardPresenter extends BaseCardPresenter {

    @Override
    public final void a(di cardViewHolder, Object item) {
        LangChitram channelChitram = (LangChitram) item;

        ImageCardView cardView = (ImageCardView) cardViewHolder.o;
        Context context = cardView.getContext();

        Resources res = KartinaApp.getAppResources();
        if (res == null) return;

        if (channelChitram.getIcon() != null) {
            cardView.b(res.getColor(R.color.transparent));
            cardView.a(channelChitram.getName());
            cardView.b(true);
            cardView.a(DisplayUtils.dpToPx(150, context), DisplayUtils.dpToPx(150, context));
            cardView.setBackgroundColor(res.getColor(R.color.darkorange));
            c_2.b(cardView.getContext()).a(iconUrlPrefix + channelChitram.getIcon()).a(cardView.a());
        }
    }

    @Override
    protected final int getThemeResId() {
        return R.style.ImageCardDefaultView;
    }
}
