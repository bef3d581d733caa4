/*
 * Fills the details description with the film name as title and its description as subtitle. Both
 * are parsed as HTML, so tags and entities in the server text render as formatted text. A null
 * item leaves the views unchanged.
 */
package tv.evrodor.tv;

import androidx.leanback.widget.AbstractDetailsDescriptionPresenter;
import android.text.Html;

import tv.evrodor.entities.MovieInfo;

public final class MovieDetailsPresenter extends AbstractDetailsDescriptionPresenter {

	@Override
	protected final void onBindDescription(AbstractDetailsDescriptionPresenter.ViewHolder vh, Object item) {
		MovieInfo movieInfo = (MovieInfo) item;
		if (movieInfo != null) {
			vh.getTitle().setText(Html.fromHtml(movieInfo.getFilm().getName()));
			vh.getSubtitle().setText(Html.fromHtml(movieInfo.getFilm().getDescription()));
		}
	}
}
