/*
 * Casts the response to Vod. While the activity is not finishing and the response carries no
 * error, its rows are stored through RealmCache.saveFavoriteMggVodItems; otherwise the response is
 * dropped without feedback.
 */
package tv.evrodor.persistence;

import android.app.Activity;

import tv.evrodor.entities.Vod;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;

final class VodCallback extends ResponseHandler
{
	private Activity activity;

	VodCallback(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleResponse(Object response, KartinaRequest request)
	{
		Vod vod = (Vod) response;
		if (!activity.isFinishing())
		{
            // Check for API error
			if(vod.getError() == null)
			{
				RealmCache.saveFavoriteMggVodItems(vod.getRows());
			}
		}
	}
}
