package tv.evrodor.tv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.cg;
import android.support.v17.leanback.widget.cn;

import java.util.ArrayList;

import tv.evrodor.entities.MovieInfo;
import tv.evrodor.entities.VodItem;
import tv.evrodor.network.ApiRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.RowHeader;

final class MovieInfoSuccessListener extends ResponseHandler
{
  private VodSearchFragment fragment;
  private cg row;
  private ImageCardView posterView;

  MovieInfoSuccessListener(VodSearchFragment paramVodSearchFragment, cg paramRow, ImageCardView paramImageCardView)
  {
    this.fragment = paramVodSearchFragment;
    this.row = paramRow;
    this.posterView = paramImageCardView;
  }

  @Override
  public final void handleResponse(Object paramObject, ApiRequest paramRequest)
  {
    MovieInfo localMovieInfo = (MovieInfo)paramObject;
    if (RowHeader.handleError(this.fragment, localMovieInfo.getError(), paramRequest))
      return;
    Intent localIntent = new Intent(this.fragment.getActivity(), DetailsTvActivity.class);
    localIntent.putExtra("movieItem", localMovieInfo);
    ArrayList<VodItem> localArrayList = new ArrayList<>();
    cn localAdapter = this.row.b();
    int i = localAdapter.b();
    for (int j = 0; j < i; j++)
      localArrayList.add((VodItem)localAdapter.a(j));
    localIntent.putExtra("related", localArrayList);
    localIntent.putExtra("type", this.fragment.getActivity().getIntent().getStringExtra("type"));
    Bundle localBundle = android.support.v4.app.h.a(this.fragment.getActivity(), this.posterView.a(), "poster").a();
    this.fragment.getActivity().startActivity(localIntent, localBundle);
  }
}
