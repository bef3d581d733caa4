package tv.evrodor.tv;

import android.content.Context;
import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.di;
import android.widget.ImageView;

import com.a.a.c_2;

import tv.chitram.mobile.R;
import tv.evrodor.entities.Channel;

final class ChannelCardPresenter extends BaseCardPresenter {

	@Override
	protected final int getThemeResId() {
		return R.style.ImageCardViewDefault;
	}

	@Override
	public final void a(di viewHolder, Object item) {
		Channel channel = (Channel) item;
		ImageCardView cardView = (ImageCardView) viewHolder.o;

		cardView.a(0);

		Context c = cardView.getContext();
		if (channel.getIcon() != null) {
			cardView.a(ViewUtils.dpToPx(220, c), ViewUtils.dpToPx(126, c));
			cardView.b(true);
			cardView.a().setScaleType(ImageView.ScaleType.FIT_CENTER);
			c_2.b(cardView.getContext())
					.a(themeName + channel.getIcon())
					.a(cardView.a());
		}
	}

}
