/*
 * Volley error listener for the movie-info request sent when a related card is clicked; it passes
 * the fragment and the error to AppUtils.handleVolleyError.
 */
package tv.evrodor.tv;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class DetailsErrorListener implements Response.ErrorListener {

	private MovieDetailsFragment details;

	DetailsErrorListener(MovieDetailsFragment details) {
		this.details = details;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		AppUtils.handleVolleyError(details, error);
	}

}
