/*
 * Glide target that hands the loaded poster drawable to the details overview row. Until loading
 * finishes, the row has no image.
 */
package tv.evrodor.tv;

import android.graphics.drawable.Drawable;
import androidx.leanback.widget.DetailsOverviewRow;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

final class PosterTarget extends SimpleTarget<Drawable> {

	private DetailsOverviewRow row;

	PosterTarget(MovieDetailsFragment detailsFragment, DetailsOverviewRow detailsRow) {
		row = detailsRow;
	}

	@Override
	public final void onResourceReady(Drawable res, Transition<? super Drawable> glideAnimation) {
		Drawable drawable = (Drawable) res;
		row.setImageDrawable(drawable);
	}
}
