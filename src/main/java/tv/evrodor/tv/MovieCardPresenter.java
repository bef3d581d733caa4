package tv.evrodor.tv;

import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.di;
import android.text.TextUtils;
import android.widget.ImageView;

import com.a.a.c_2;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.VodItem;

public final class MovieCardPresenter extends BaseCardPresenter {

	@Override
	protected final int getThemeResId() {
		return R.style.MovieCard;
	}

	@Override
	public final void a(di viewHolder, Object item) {
		VodItem vod = (VodItem) item;
		ImageCardView cardView = (ImageCardView) viewHolder.o;
		int width = ViewUtils.dpToPx(156, cardView.getContext());
		int height = ViewUtils.dpToPx(230, cardView.getContext());

		cardView.a(width, height);
		cardView.b(true);
		cardView.a(0);
		if (vod.getId() == 0) { // no movie behind this card, show a placeholder icon
			int padding = ViewUtils.dpToPx(15, cardView.getContext());
			cardView.a().setPadding(padding, padding, padding, padding);
			c_2.b(cardView.getContext())
					.a(R.drawable.ic_videocam_off_black_48dp)
					.a(cardView.a());
		} else {
			cardView.a().setScaleType(ImageView.ScaleType.CENTER_CROP);
			String url = vod.getPosterLink();
			if (TextUtils.isEmpty(url)) url = vod.getPoster();
			if (!url.startsWith("http")) url = KartinaApp.getMwUrl() + url;
			c_2.b(cardView.getContext())
					.a(url)
					.a(cardView.a());
		}
	}
}
