package tv.evrodor.tv;

import android.graphics.drawable.Drawable;
import android.support.v17.leanback.widget.af;

import com.a.a.g.a.f;
import com.a.a.g.b.c;

final class PosterTarget extends f {

	private af row;

	PosterTarget(MovieDetailsFragment detailsFragment, af detailsRow) {
		row = detailsRow;
	}

	@Override
	public final void a(Object res, c glideAnimation) {
		Drawable drawable = (Drawable) res;
		row.a(drawable);
	}
}
