/*
 * Binds a Channel to an image-only card, loading its icon with Glide from mwUrl followed by the
 * icon path.
 */
package tv.evrodor.tv;

import android.content.Context;
import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import tv.chitram.mobile.R;
import tv.evrodor.entities.Channel;

final class ChannelCardPresenter extends BaseCardPresenter {

	@Override
	protected final int getThemeResId() {
		return R.style.ImageCardViewDefault;
	}

	@Override
	public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
		Channel channel = (Channel) item;
		ImageCardView cardView = (ImageCardView) viewHolder.view;

		cardView.setCardType(BaseCardView.CARD_TYPE_MAIN_ONLY);

		Context c = cardView.getContext();
		// Channels without an icon get no sizing and no image load. With an icon, the image area
		// is fixed at 220 by 126 dp, and FIT_CENTER keeps the whole icon visible inside it.
		if (channel.getIcon() != null) {
			cardView.setMainImageDimensions(ViewUtils.dpToPx(220, c), ViewUtils.dpToPx(126, c));
			cardView.setMainImageAdjustViewBounds(true);
			cardView.getMainImageView().setScaleType(ImageView.ScaleType.FIT_CENTER);
			Glide.with(cardView.getContext())
					.load(mwUrl + channel.getIcon())
					.into(cardView.getMainImageView());
		}
	}

}
