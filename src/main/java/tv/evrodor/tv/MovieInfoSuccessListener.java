/*
 * Opens the movie details screen once movie info has loaded. It keeps the search fragment, the
 * clicked row and its card. The intent carries the movie info, every item in that row as related
 * movies, and the type extra from the hosting activity's intent. The poster moves to the new
 * screen with a shared-element transition.
 */
package tv.evrodor.tv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import java.util.ArrayList;

import tv.evrodor.entities.MovieInfo;
import tv.evrodor.entities.VodItem;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class MovieInfoSuccessListener extends ResponseHandler
{
  private VodSearchFragment fragment;
  private ListRow row;
  private ImageCardView posterView;

  MovieInfoSuccessListener(VodSearchFragment paramVodSearchFragment, ListRow paramRow, ImageCardView paramImageCardView)
  {
    this.fragment = paramVodSearchFragment;
    this.row = paramRow;
    this.posterView = paramImageCardView;
  }

  @Override
  public final void handleResponse(Object paramObject, KartinaRequest paramRequest)
  {
    MovieInfo localMovieInfo = (MovieInfo)paramObject;
    // When the response carries an error, AppUtils handles it and the details screen is not
    // opened.
    if (AppUtils.handleError(this.fragment, localMovieInfo.getError(), paramRequest))
      return;
    Intent localIntent = new Intent(this.fragment.getActivity(), DetailsTvActivity.class);
    localIntent.putExtra("movieItem", localMovieInfo);
    ArrayList<VodItem> localArrayList = new ArrayList<>();
    ObjectAdapter localAdapter = this.row.getAdapter();
    int i = localAdapter.size();
    // Copies every adapter item into a list so the row's contents travel with the intent. Each
    // item must be a VodItem, or the cast fails.
    for (int j = 0; j < i; j++)
      localArrayList.add((VodItem)localAdapter.get(j));
    localIntent.putExtra("related", localArrayList);
    localIntent.putExtra("type", this.fragment.getActivity().getIntent().getStringExtra("type"));
    // The card's main image is shared under the name "poster". The details screen has to use the
    // same transition name for the animation to match.
    Bundle localBundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this.fragment.getActivity(), this.posterView.getMainImageView(), "poster").toBundle();
    this.fragment.getActivity().startActivity(localIntent, localBundle);
  }
}
