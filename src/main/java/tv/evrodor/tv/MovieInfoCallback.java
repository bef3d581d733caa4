/*
 * Handles the movie info reply for a clicked related card. If the reply carries no error, it opens
 * a new DetailsTvActivity for that movie, passing on the type extra and the clicked row's items as
 * its related list. The clicked card's image is the shared element named "poster", which
 * MovieDetailsFragment registers as its enter transition.
 */
package tv.evrodor.tv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.ListRow;

import java.util.ArrayList;

import tv.evrodor.entities.MovieInfo;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class MovieInfoCallback extends ResponseHandler {

	private MovieDetailsFragment details;
	private ListRow row;
	private ImageCardView posterView;

	MovieInfoCallback(MovieDetailsFragment details, ListRow listRow, ImageCardView imageCardView) {
		this.details = details;
		this.row = listRow;
		this.posterView = imageCardView;
	}

	@Override
	public final void handleResponse(Object response, KartinaRequest req) {
		MovieInfo result = (MovieInfo) response;
		if (!AppUtils.handleError(details, result.getError(), req)) {
			ArrayObjectAdapter related = (ArrayObjectAdapter) row.getAdapter();
			// The copy gives putExtra a plain ArrayList in place of the adapter's unmodifiable
			// view; the clicked movie stays in that list.
			ArrayList relatedVods = new ArrayList<>(related.unmodifiableList());

			Intent intent = new Intent(details.getActivity(), DetailsTvActivity.class);
			intent.putExtra("movieItem", result);
			intent.putExtra("type", details.getActivity().getIntent().getStringExtra("type"));
			intent.putExtra("related", relatedVods);

			Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(details.getActivity(),
					posterView.getMainImageView(),
					"poster").toBundle();

			details.getActivity().startActivity(intent, bundle);
		}
	}
}
