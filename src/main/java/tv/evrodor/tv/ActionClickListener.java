/*
 * Handles clicks on the movie details actions. The favorite action flips its label at once, then
 * sends an add or remove request whose callback and error listener confirm or roll back that
 * state. Any other action asks the server for a stream URL for that video file id. Both requests
 * go through the app's shared request queue under a tag.
 */
package tv.evrodor.tv;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.OnActionClickedListener;

import java.util.HashMap;
import java.util.Map;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.MessageVod;
import tv.evrodor.entities.login.ChannelUrl;
import tv.evrodor.network.KartinaRequest;

class ActionClickListener implements OnActionClickedListener {

	private MovieDetailsFragment details;

	ActionClickListener(MovieDetailsFragment details) {
		this.details = details;
	}

	@Override
	public final void onActionClicked(Action action) {
		if (action != null) {
			// action id 0 is the favorite toggle, any other id is a video file id
			if (action.getId() == 0L) {
				// The new state is read from the current label: if it still says add, the movie is
				// not yet a favorite, so this click adds it. setFavoriteState swaps the label, so
				// the next click removes it.
				boolean willBeFavorite = action.getLabel1().equals(details.getString(R.string.add_fav));
				// Updated before the reply arrives; both handlers get willBeFavorite so they can
				// restore the opposite state on failure.
				details.setFavoriteState(willBeFavorite);
				Map<String, String> params = new HashMap<>();
				params.put("id", String.valueOf(details.movieInfo.getFilm().getId()));

				KartinaRequest req = new KartinaRequest<>(
							willBeFavorite ? details.getAddFavoriteMethod() : details.getRemoveFavoriteMethod(),
							MessageVod.class, params,
							new FavoriteCallback(details, willBeFavorite),
							new FavoriteErrorListener(details, willBeFavorite));
				KartinaApp.getInstance().addToRequestQueue(req, "fav_list");
			} else {
				details.getActivity();
				Map<String, String> params = new HashMap<>();
				params.put("fileid", String.valueOf(action.getId()));
				params.put("ad", "1");
				KartinaRequest req = new KartinaRequest<>(details.getVodUrlMethod(),
							ChannelUrl.class, params,
							new ChannelUrlCallback(details),
							new ErrorResponseListener(details));
				KartinaApp.getInstance().addToRequestQueue(req, "get_vod_url");
			}
		}
	}
}
