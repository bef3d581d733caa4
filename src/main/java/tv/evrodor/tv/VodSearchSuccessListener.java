/*
 * Shows VOD search results as a single row. After the error check it clears earlier results. If
 * nothing was found it shows a toast; otherwise it adds one row of movie cards under the
 * related-movies header.
 */
package tv.evrodor.tv;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.Vod;
import tv.evrodor.entities.VodItem;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class VodSearchSuccessListener extends ResponseHandler
{
  private VodSearchFragment fragment;

  VodSearchSuccessListener(VodSearchFragment paramVodSearchFragment)
  {
    this.fragment = paramVodSearchFragment;
  }

  @Override
  public final void handleResponse(Object paramObject, KartinaRequest paramRequest)
  {
    Vod localVod = (Vod)paramObject;
    if (AppUtils.handleError(this.fragment, localVod.getError(), paramRequest))
      return;
    // Clearing before the empty check means an empty result also removes the previous search's
    // row.
    this.fragment.rowsAdapter.clear();
    if (localVod.getRows().isEmpty())
    {
      KartinaApp.showToast(this.fragment.getString(R.string.no_vod));
      return;
    }
    ArrayObjectAdapter localMoviesAdapter = new ArrayObjectAdapter(new MovieCardPresenter());
    // Results are added in the order the response lists them.
    for (VodItem localVodItem : localVod.getRows())
      localMoviesAdapter.add(localVodItem);
    HeaderItem localHeader = new HeaderItem(0L, this.fragment.getString(R.string.related_movies));
    this.fragment.rowsAdapter.add(new ListRow(localHeader, localMoviesAdapter));
    this.fragment.rowsAdapter.notifyArrayItemRangeChanged(0, localVod.getRows().size());
  }
}
