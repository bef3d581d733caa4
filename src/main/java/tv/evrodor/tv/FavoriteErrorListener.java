/*
 * On a network error for a favorite request, shows the error and restores the toggle to its state
 * before the click.
 */
package tv.evrodor.tv;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class FavoriteErrorListener implements Response.ErrorListener {

	private boolean add;
	private MovieDetailsFragment details;

	FavoriteErrorListener(MovieDetailsFragment details, boolean add) {
		this.details = details;
		this.add = add;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// Skipped once the fragment is detached, since setFavoriteState needs its adapter and
		// resources.
		if (details.isAdded()) {
			AppUtils.handleVolleyError(details, error);
			details.setFavoriteState(!add);
		}
	}
}
