/*
 * Leanback search screen for VOD. Submitting a query sends a text search for page 1, and
 * VodSearchSuccessListener fills rowsAdapter, which Leanback reads through getResultsAdapter.
 * Clicking a result calls loadMovieInfo, and a successful response opens the details screen. The
 * two URL getters are protected and overridable; they are the only place the endpoints are chosen.
 */
package tv.evrodor.tv;

import tv.evrodor.utils.AppUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.leanback.app.SearchFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import tv.evrodor.KartinaApp;
import tv.evrodor.entities.MovieInfo;
import tv.evrodor.entities.Vod;
import tv.evrodor.entities.VodItem;
import tv.evrodor.network.KartinaRequest;

public class VodSearchFragment extends SearchFragment
  implements SearchFragment.SearchResultProvider
{
  static final String TAG = VodSearchFragment.class.getSimpleName();
  /**
   * Created in onCreate and shared with VodSearchSuccessListener, which clears and refills it for
   * each search.
   */
  ArrayObjectAdapter rowsAdapter;

  @Override
  public final boolean onQueryTextSubmit(String paramString)
  {
    Log.i(TAG, String.format("Search Query Text Submit %s", paramString));
    HashMap localHashMap = new HashMap<>();
    localHashMap.put("type", "text");
    localHashMap.put("page", "1");
    localHashMap.put("query", paramString);
    KartinaRequest localRequest = new KartinaRequest<>(getVodListUrl(), Vod.class, localHashMap, new VodSearchSuccessListener(this), new VodSearchErrorListener(this));
    KartinaApp.getInstance().addToRequestQueue(localRequest, "vod_list");
    getActivity();
    // Returning true marks the submit as handled.
    return true;
  }

  @Override
  public final boolean onQueryTextChange(String paramString)
  {
    // Typing alone starts no search; only a submit does.
    return false;
  }

  protected String getMovieInfoUrl()
  {
    return AppUtils.getVodInfoUrl();
  }

  protected String getVodListUrl()
  {
    return AppUtils.getVodListApiUrl();
  }

  @Override
  public final ObjectAdapter getResultsAdapter()
  {
    return this.rowsAdapter;
  }

  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // 16 is the request code SpeechRecognizerCallback uses. On RESULT_OK the recognized text
    // becomes the query, and the true argument submits it, which runs onQueryTextSubmit.
    switch (paramInt1)
    {
    case 16:
      switch (paramInt2)
      {
      case Activity.RESULT_OK:
        setSearchQuery(paramIntent, true);
        return;
      case 2:
        Log.w(TAG, Integer.toString(paramInt1));
        return;
      default:
        return;
      }
    default:
      break;
    }
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
    setSearchResultProvider(this);
    setOnItemViewClickedListener(new ItemViewClickListener(this));
    Context localContext = getActivity();
    boolean bool = localContext.getPackageManager().checkPermission("android.permission.RECORD_AUDIO", localContext.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    // Without the audio permission, speech input goes through the recognizer activity
    if (!bool)
      setSpeechRecognitionCallback(new SpeechRecognizerCallback(this));
  }

  public final void loadMovieInfo(VodItem paramVodItem, ImageCardView paramImageCardView, ListRow paramRow)
  {
    // Items with id 0 are ignored, so no request is sent for them.
    if (paramVodItem.getId() != 0)
    {
      Map localHashMap = new HashMap<>();
      localHashMap.put("id", String.valueOf(paramVodItem.getId()));
      getActivity();
      // The clicked row and card go to the success listener, which uses them for the related list
      // and the poster transition.
      KartinaRequest localRequest = new KartinaRequest<>(getMovieInfoUrl(), MovieInfo.class, localHashMap, new MovieInfoSuccessListener(this, paramRow, paramImageCardView), new VodSearchMovieInfoErrorListener(this));
      KartinaApp.getInstance().addToRequestQueue(localRequest, "vod_list");
    }
  }
}
