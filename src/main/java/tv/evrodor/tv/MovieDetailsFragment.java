/*
 * Builds the movie details screen from the MovieInfo and the related VodItem list passed in the
 * launching intent. The screen has a details row with poster, description and actions, then an
 * optional related-movies row. Action clicks go to ActionClickListener. Clicking a related card
 * requests that movie's info, and MovieInfoCallback then opens a new details screen with this
 * row's items as its related list. The favorite action always sits in action slot 0, which
 * setFavoriteState rewrites. The protected URL getters and isFavorite let a subclass point the
 * same screen at other endpoints and storage.
 */
package tv.evrodor.tv;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.leanback.app.DetailsFragment;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;
import androidx.leanback.widget.FullWidthDetailsOverviewSharedElementHelper;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.SparseArrayObjectAdapter;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;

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

public class MovieDetailsFragment extends DetailsFragment implements OnItemViewClickedListener, OnItemViewSelectedListener {

	/**
	 * Movie shown on this screen, read from the movieItem extra; the click listeners and callbacks
	 * in this package read it too.
	 */
	protected MovieInfo movieInfo;

	private ArrayObjectAdapter rowsAdapter;
	/**
	 * Items from the related extra; may be null.
	 */
	private ArrayList<VodItem> relatedVods;

	@Override
	public final void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
		Log.w("InfoTVFragment", "onItemSelected");
	}

	@Override
	public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
		// Only VodItem cards react. The row is cast to ListRow because related items only live in
		// the ListRow built by addRelatedRow.
		if (item instanceof VodItem) {
			ListRow listRow = (ListRow) row;
			VodItem vodItem = (VodItem) item;
			ImageCardView imageCardView = (ImageCardView) itemViewHolder.view;
			Map<String, String> params = new HashMap<>();
			params.put("id", String.valueOf(vodItem.getId()));
			getActivity();
			// The clicked card view goes to the callback so its image can be the shared element of
			// the next screen's transition.
			KartinaRequest req = new KartinaRequest<>(getMovieInfoMethod(), MovieInfo.class, params,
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
			FullWidthDetailsOverviewRowPresenter detailsPresenter =
					new FullWidthDetailsOverviewRowPresenter(new MovieDetailsPresenter(), new LogoPresenter());

			detailsPresenter.setBackgroundColor(getResources().getColor(R.color.dark_orange));
			// The overview row starts half expanded. The shared element name "poster" matches the
			// name MovieInfoCallback uses when it starts the next details screen.
			detailsPresenter.setInitialState(FullWidthDetailsOverviewRowPresenter.STATE_HALF);
			FullWidthDetailsOverviewSharedElementHelper sharedElementHelper = new FullWidthDetailsOverviewSharedElementHelper();
			sharedElementHelper.setSharedElementEnterTransition(getActivity(), "poster");
			detailsPresenter.setListener(sharedElementHelper);
			// The overview row is left out of the entrance transition; prepareEntranceTransition
			// holds the rest until DelayedRefreshRunnable calls startEntranceTransition.
			detailsPresenter.setParticipatingEntranceTransition(false);

			prepareEntranceTransition();

			detailsPresenter.setOnActionClickedListener(new ActionClickListener(this));

			ClassPresenterSelector presenterSelector = new ClassPresenterSelector();
			presenterSelector.addClassPresenter(DetailsOverviewRow.class, detailsPresenter);
			presenterSelector.addClassPresenter(ListRow.class, new ListRowPresenter());

			rowsAdapter = new ArrayObjectAdapter(presenterSelector);
			DetailsOverviewRow detailsRow = new DetailsOverviewRow(
					movieInfo);
			// Same poster choice as MovieCardPresenter: posterlink, else poster, with the
			// middleware URL in front unless it starts with http. The image arrives later through
			// PosterTarget, which sets it on detailsRow.
			String url = movieInfo.getFilm().getPosterlink();
			if (TextUtils.isEmpty(url)) url = movieInfo.getFilm().getPoster();
			if (!url.startsWith("http")) url = KartinaApp.getMwUrl() + url;
			final String finalUrl = url;
			Glide.with(getActivity())
					.load(finalUrl)
					.into(new PosterTarget(this, detailsRow));
			SparseArrayObjectAdapter actionAdapter = new SparseArrayObjectAdapter();
			// slot 0 holds the favorite toggle, the other slots are keyed by video id
			actionAdapter.set(0, new Action(0L,
					getString(R.string.add_fav),
					getString(R.string.fav_label),
					getResources().getDrawable(R.drawable.ic_play_arrow_white_24dp)));
			// Each video becomes a watch action whose slot and action id are its video id, which
			// ActionClickListener sends as fileid. Video ids must be non-zero, since slot and id 0
			// belong to the favorite toggle.
			for (Video video : movieInfo.getFilm().getVideos()) {
				String videoName = null;
				// Known formats map to a localized quality label; any other format leaves
				// videoName null.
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
				// An unknown format leaves videoName null, so this first branch runs and the video
				// title is shown.
				if (!video.getTitle().equals(videoName))
					actionAdapter.set(video.getId(),
							new Action(video.getId(), getString(R.string.watch), video.getTitle(),
									getResources().getDrawable(R.drawable.ic_play_arrow_white_24dp)));
				else
					actionAdapter.set(video.getId(),
							new Action(video.getId(), getString(R.string.watch), videoName,
									getResources().getDrawable(R.drawable.ic_play_arrow_white_24dp)));
			}
			detailsRow.setActionsAdapter(actionAdapter);
			rowsAdapter.add(detailsRow);

			// Added after the details row, so it becomes row 1; setFavoriteState relies on the
			// details row staying at index 0.
			addRelatedRow();

			setAdapter(rowsAdapter);

			// Starts the held entrance transition 500 ms after the adapter is set.
			new Handler().postDelayed(new DelayedRefreshRunnable(this), 500);

			// Must follow setAdapter, since setFavoriteState reads the details row from
			// getAdapter().
			setFavoriteState(isFavorite());
			setOnItemViewClickedListener(this);
			setOnItemViewSelectedListener(this);
		} else {
			// With no movie there is nothing to show, so the main TV activity is started instead;
			// this activity is not finished here.
			Intent intent = new Intent(getActivity(), MainTVActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Checks the general local favorites table; it is protected so a subclass can consult another
	 * store.
	 */
	protected boolean isFavorite() {
		return RealmCache.getFavoriteVideo(movieInfo.getFilm().getId()) != null;
	}

	private void addRelatedRow() {
		// Needs at least two items; with one related movie or none, no row is added.
		if (relatedVods != null && relatedVods.size() >= 2) {
			ArrayObjectAdapter related =
					new ArrayObjectAdapter(new MovieCardPresenter());
			for (VodItem item : relatedVods)
				related.add(item);

			HeaderItem header = new HeaderItem(0L, getString(R.string.related_movies));
			rowsAdapter.add(new ListRow(header, related));
		}
	}

	/**
	 * Builds a fresh Action on each call so label and icon follow the state. ActionClickListener
	 * compares that label with add_fav to choose the next request, so add_fav and remove_fav must
	 * differ.
	 */
	void setFavoriteState(boolean isFavorite) {
		// replace the favorite toggle in slot 0 of the details row actions
		SparseArrayObjectAdapter actions = (SparseArrayObjectAdapter) ((DetailsOverviewRow) getAdapter()
				.get(0))
				.getActionsAdapter();
		actions.set(0, new Action(
				0,
				getString(isFavorite ? R.string.remove_fav : R.string.add_fav),
				getString(R.string.fav_label),
				getResources().getDrawable(isFavorite ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_border_white_24dp)));
	}

	/**
	 * The endpoint getters are read on each request, so an override applies to movie info, stream
	 * and favorite requests alike.
	 */
	protected String getMovieInfoMethod() {
		return AppUtils.getVodInfoUrl();
	}

	protected String getVodUrlMethod() {
		return AppUtils.getVodStreamUrl();
	}

	protected String getAddFavoriteMethod() {
		return AppUtils.getAddFavoriteUrl();
	}

	protected String getRemoveFavoriteMethod() {
		return AppUtils.getRemoveFavoriteUrl();
	}
}
