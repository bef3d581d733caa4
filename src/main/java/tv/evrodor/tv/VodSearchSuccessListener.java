package tv.evrodor.tv;

import android.support.v17.leanback.widget.cg;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.Vod;
import tv.evrodor.entities.VodItem;
import tv.evrodor.network.ApiRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.RowHeader;

final class VodSearchSuccessListener extends ResponseHandler
{
  private VodSearchFragment fragment;

  VodSearchSuccessListener(VodSearchFragment paramVodSearchFragment)
  {
    this.fragment = paramVodSearchFragment;
  }

  @Override
  public final void handleResponse(Object paramObject, ApiRequest paramRequest)
  {
    Vod localVod = (Vod)paramObject;
    if (RowHeader.handleError(this.fragment, localVod.getError(), paramRequest))
      return;
    this.fragment.rowsAdapter.a();
    if (localVod.getRows().isEmpty())
    {
      KartinaApp.showToast(this.fragment.getString(R.string.no_vod));
      return;
    }
    android.support.v17.leanback.widget.k localMoviesAdapter = new android.support.v17.leanback.widget.k(new MovieCardPresenter());
    for (VodItem localVodItem : localVod.getRows())
      localMoviesAdapter.a(localVodItem);
    RowHeader localHeader = new RowHeader(0L, this.fragment.getString(R.string.related_movies));
    this.fragment.rowsAdapter.a(new cg(localHeader, localMoviesAdapter));
    this.fragment.rowsAdapter.a(0, localVod.getRows().size());
  }
}
