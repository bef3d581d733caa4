package tv.evrodor.tv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.cg;
import android.support.v17.leanback.widget.k;

import java.util.ArrayList;

import tv.evrodor.entities.MovieInfo;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class MovieInfoCallback extends ResponseHandler {

	private MovieDetailsFragment details;
	private cg row;
	private ImageCardView posterView;

	MovieInfoCallback(MovieDetailsFragment details, cg listRow, ImageCardView imageCardView) {
		this.details = details;
		this.row = listRow;
		this.posterView = imageCardView;
	}

	@Override
	public final void handleResponse(Object response, KartinaRequest req) {
		MovieInfo result = (MovieInfo) response;
		if (!AppUtils.handleApiError(details, result.getError(), req)) {
			k related = (k) row.b();
			ArrayList relatedVods = new ArrayList<>(related.c());

			Intent intent = new Intent(details.getActivity(), DetailsTvActivity.class);
			intent.putExtra("movieItem", result);
			intent.putExtra("type", details.getActivity().getIntent().getStringExtra("type"));
			intent.putExtra("related", relatedVods);

			Bundle bundle = android.support.v4.app.h.a(details.getActivity(),
					posterView.a(),
					"poster").a();

			details.getActivity().startActivity(intent, bundle);
		}
	}
}
