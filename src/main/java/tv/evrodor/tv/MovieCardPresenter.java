/*
 * Binds a VodItem to a poster-only card of 156 by 230 dp. Id 0 gets a padded placeholder icon, and
 * any other id loads its poster with Glide.
 */
package tv.evrodor.tv;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.VodItem;

public final class MovieCardPresenter extends BaseCardPresenter {

	@Override
	protected final int getThemeResId() {
		return R.style.MovieCard;
	}

	@Override
	public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
		VodItem vod = (VodItem) item;
		ImageCardView cardView = (ImageCardView) viewHolder.view;
		int width = ViewUtils.dpToPx(156, cardView.getContext());
		int height = ViewUtils.dpToPx(230, cardView.getContext());

		cardView.setMainImageDimensions(width, height);
		cardView.setMainImageAdjustViewBounds(true);
		cardView.setCardType(BaseCardView.CARD_TYPE_MAIN_ONLY);
		if (vod.getId() == 0) { // no movie behind this card, show a placeholder icon
			int padding = ViewUtils.dpToPx(15, cardView.getContext());
			cardView.getMainImageView().setPadding(padding, padding, padding, padding);
			Glide.with(cardView.getContext())
					.load(R.drawable.ic_videocam_off_black_48dp)
					.into(cardView.getMainImageView());
		} else {
			// Padding and scale type are reset because card views are reused; a card that last
			// showed the placeholder would otherwise keep its 15 dp padding.
			cardView.getMainImageView().setPadding(0, 0, 0, 0);
			cardView.getMainImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
			String url = vod.getPosterLink();
			// posterLink is used first; the poster field is the fallback when it is null or empty.
			if (TextUtils.isEmpty(url)) url = vod.getPoster();
			// Relative paths get the middleware URL in front, e.g. "/img/a.jpg" becomes getMwUrl()
			// + "/img/a.jpg". Anything starting with http, including https, is loaded as is.
			if (!url.startsWith("http")) url = KartinaApp.getMwUrl() + url;
			Glide.with(cardView.getContext())
					.load(url)
					.into(cardView.getMainImageView());
		}
	}
}
