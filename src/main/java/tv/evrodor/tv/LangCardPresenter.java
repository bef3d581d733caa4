/*
 * Binds language entries to image cards: each card gets the language name as its title and its
 * icon, which Glide loads from the icon path appended to the base URL held by the parent
 * presenter.
 */
package tv.evrodor.tv;

import android.content.Context;
import android.content.res.Resources;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.LangChitram;

/**
 * A CardPresenter is used to generate Views for IPTV languages
 */
public final class LangCardPresenter extends BaseCardPresenter {

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder cardViewHolder, Object item) {
        LangChitram channelChitram = (LangChitram) item;

        ImageCardView cardView = (ImageCardView) cardViewHolder.view;
        Context context = cardView.getContext();

        Resources res = KartinaApp.getAppResources();
        // Without application resources the card is left unbound, since the colours below cannot
        // be read.
        if (res == null) return;

        // Entries without an icon get no title, colours or image, so the card keeps whatever it
        // already shows.
        if (channelChitram.getIcon() != null) {
            cardView.setInfoAreaBackgroundColor(res.getColor(R.color.transparent));
            cardView.setTitleText(channelChitram.getName());
            cardView.setMainImageAdjustViewBounds(true);
            // A square of 150 dp, converted to pixels for the device density.
            cardView.setMainImageDimensions(ViewUtils.dpToPx(150, context), ViewUtils.dpToPx(150, context));
            cardView.setBackgroundColor(res.getColor(R.color.darkorange));
            Glide.with(cardView.getContext()).load(mwUrl + channelChitram.getIcon()).into(cardView.getMainImageView());
        }
    }

    @Override
    protected final int getThemeResId() {
        return R.style.ImageCardDefaultView;
    }
}
