package tv.evrodor.tv;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v17.leanback.app.am;
import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.ac;
import android.support.v17.leanback.widget.af;
import android.support.v17.leanback.widget.aq;
import android.support.v17.leanback.widget.bb;
import android.support.v17.leanback.widget.cg;
import android.support.v17.leanback.widget.ch;
import android.support.v17.leanback.widget.di;
import android.support.v17.leanback.widget.dv;
import android.support.v17.leanback.widget.e;
import android.support.v17.leanback.widget.fd;
import android.support.v17.leanback.widget.k;
import android.support.v17.leanback.widget.y;
import android.support.v17.leanback.widget.z;
import android.text.TextUtils;
import android.util.Log;

import com.a.a.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.entities.MovieInfo;
import tv.evrodor.entities.Video;
import tv.evrodor.entities.VodItem;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.utils.AppUtils;

public class MovieDetailsFragment extends am implements y, z {

	protected MovieInfo movieInfo;

	private k rowsAdapter;
	private ArrayList<VodItem> relatedVods;

	@Override
	public final void a(di itemViewHolder, Object item, dv rowViewHolder, Object row) {
		Log.w("InfoTVFragment", "onItemSelected");
	}

	@Override
	public final void b(di itemViewHolder, Object item, dv rowViewHolder, Object row) {
		cg listRow = (cg) row;
		if (item instanceof VodItem) {
			VodItem vodItem = (VodItem) item;
			ImageCardView imageCardView = (ImageCardView) itemViewHolder.o;
			Map<String, String> params = new HashMap<>();
			params.put("id", String.valueOf(vodItem.getId()));
			getActivity();
			KartinaRequest req = new KartinaRequest<>(getVodListMethod(), MovieInfo.class, params,
					new MovieInfoCallback(this, listRow, imageCardView), new DetailsErrorListener(this));
			KartinaApp.getInstance().addToRequestQueue(req, "vod_list");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		movieInfo = getActivity().getIntent().getParcelableExtra("movieItem");
		relatedVods = getActivity().getIntent().getParcelableArrayListExtra("related");
		if (movieInfo != null) {
			aq detailsPresenter =
					new aq(new MovieDetailsPresenter(), new LogoPresenter());

			detailsPresenter.a(getResources().getColor(R.color.dark_orange));
			detailsPresenter.b(0);
			bb sharedElementHelper = new bb();
			sharedElementHelper.a(getActivity(), "poster");
			detailsPresenter.a(sharedElementHelper);
			detailsPresenter.a(false);

			c();

			detailsPresenter.a(new ActionClickListener(this));

			ac a_presenterSelector = new ac();
			a_presenterSelector.a(af.class, detailsPresenter);
			a_presenterSelector.a(cg.class, new ch());

			rowsAdapter = new k(a_presenterSelector);
			af detailsRow = new af(
					movieInfo);
			String url = movieInfo.getFilm().getPosterlink();
			if (TextUtils.isEmpty(url)) url = movieInfo.getFilm().getPoster();
			if (!url.startsWith("http")) url = KartinaApp.getMwUrl() + url;
			final String finalUrl = url;
			c_2.a(getActivity())
					.a(finalUrl)
					.a(new PosterTarget(this, detailsRow));
			fd actionAdapter = new fd();
			// slot 0 holds the favorite toggle, the other slots are keyed by video id
			actionAdapter.a(0, new e(0L,
					getString(R.string.add_fav),
					getString(R.string.fav_label),
					getResources().getDrawable(R.drawable.ic_play_arrow_white_24dp)));
			for (Video video : movieInfo.getFilm().getVideos()) {
				String videoName = null;
				switch (video.getFormat()) {
					case "tv":
						videoName = getString(R.string.eco);
						break;
					case "hd":
						videoName = getString(R.string.hd);
						break;
					case "dvd":
						videoName = getString(R.string.standard);
						break;
					case "fullhd":
						videoName = getString(R.string.full_hd);
						break;
				}
				if (!video.getTitle().equals(videoName))
					actionAdapter.a(video.getId(),
							new e(video.getId(), getString(R.string.watch), "now",
									getResources().getDrawable(R.drawable.ic_play_arrow_white_24dp)));
				else
					actionAdapter.a(video.getId(),
							new e(video.getId(), getString(R.string.watch), "now",
									getResources().getDrawable(R.drawable.ic_play_arrow_white_24dp)));
			}
			detailsRow.a(actionAdapter);
			rowsAdapter.a(detailsRow);

			addRelatedRow();

			a(rowsAdapter);

			new Handler().postDelayed(new DelayedRefreshRunnable(this), 500);

			setFavoriteState(isFavorite());
			a((y) this);
			a((z) this);
		} else {
			Intent intent = new Intent(getActivity(), MainTVActivity.class);
			startActivity(intent);
		}
	}

	protected boolean isFavorite() {
		return RealmCache.getFavoriteVideo(movieInfo.getFilm().getId()) != null;
	}

	private void addRelatedRow() {
		if (relatedVods != null && relatedVods.size() >= 2) {
			k related =
					new k(new MovieCardPresenter());
			for (VodItem item : relatedVods)
				related.a(item);

			AppUtils header = new AppUtils(0L, getString(R.string.related_movies));
			rowsAdapter.a(new cg(header, related));
		}
	}

	void setFavoriteState(boolean isFavorite) {
		// replace the favorite toggle in slot 0 of the details row actions
		fd actions = (fd) ((af) n()
				.a(0))
				.c();
		actions.a(0, new e(
				0,
				getString(isFavorite ? R.string.remove_fav : R.string.add_fav),
				getString(R.string.fav_label),
				getResources().getDrawable(isFavorite ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_border_white_24dp)));
	}

	protected String getVodListMethod() {
		return android.a.b.b_2.y();
	}

	protected String getVodUrlMethod() {
		return android.a.b.b_2.h();
	}

	protected String getAddFavoriteMethod() {
		return android.a.b.b_2.r();
	}

	protected String getRemoveFavoriteMethod() {
		return android.a.b.b_2.t();
	}
}
