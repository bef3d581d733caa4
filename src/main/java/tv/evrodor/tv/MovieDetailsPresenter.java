package tv.evrodor.tv;

import android.support.v17.leanback.widget.a_2;
import android.support.v17.leanback.widget.b_2;
import android.text.Html;

import tv.evrodor.entities.MovieInfo;

public final class MovieDetailsPresenter extends a_2 {

	@Override
	protected final void a(b_2 vh, Object item) {
		MovieInfo movieInfo = (MovieInfo) item;
		if (movieInfo != null) {
			vh.c().setText(Html.fromHtml(movieInfo.getFilm().getName()));
			vh.d().setText(Html.fromHtml(movieInfo.getFilm().getDescription()));
		}
	}
}
