/*
 * Handles the server reply to a favorite add or remove. If the reply carries an error, it puts the
 * toggle back. Otherwise it fixes the toggle to the requested state and mirrors the change in the
 * local RealmCache store, which uses a separate favorites table when the fragment is the subclass
 * checked below.
 */
package tv.evrodor.tv;

import tv.evrodor.persistence.RealmCache;
import tv.evrodor.entities.FavoriteMggVideo;
import tv.evrodor.entities.FavoriteVideo;
import tv.evrodor.entities.MessageVod;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class FavoriteCallback extends ResponseHandler {

	private boolean add;
	private MovieDetailsFragment details;

	FavoriteCallback(MovieDetailsFragment details, boolean add) {
		this.details = details;
		this.add = add;
	}

	@Override
	public final void handleResponse(Object response, KartinaRequest req) {
		MessageVod result = (MessageVod) response;
		if (AppUtils.handleError(details, result.getError(), req)) {
			// request failed, restore the previous state
			details.setFavoriteState(!add);
		} else {
			details.setFavoriteState(add);

			if (details instanceof MegogoDetailsFragment) {
				// Megogo films have their own favourites (MegogoDetailsFragment.isFavorite)
				FavoriteMggVideo mggVideo = RealmCache.getFavoriteMggVideo(details.movieInfo.getFilm().getId());
				if (add) {
					// The stored entry, possibly null, is passed along with the film id when
					// adding. Removal only happens when an entry was found, so removing a film
					// that is not stored does nothing.
					RealmCache.updateFavoriteMggVideo(details.movieInfo.getFilm().getId(), mggVideo);
				} else if (mggVideo != null) RealmCache.removeFavoriteMggVideo(mggVideo);
				// Returning here keeps these films out of the general favorites table used below.
				return;
			}
			FavoriteVideo video = RealmCache.getFavoriteVideo(
					details.movieInfo.getFilm().getId());
			if (add) {
				RealmCache.updateFavoriteVideo(details.movieInfo.getFilm().getId(), video);
			} else if (video != null) RealmCache.removeFavoriteVideo(video);
		}
	}
}
