package tv.evrodor.tv;

import android.common.utils.AppUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v17.leanback.app.cf;
import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.cg;
import android.support.v17.leanback.widget.ch;
import android.support.v17.leanback.widget.cn;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import tv.evrodor.KartinaApp;
import tv.evrodor.entities.MovieInfo;
import tv.evrodor.entities.Vod;
import tv.evrodor.entities.VodItem;
import tv.evrodor.network.ApiRequest;

public class VodSearchFragment extends android.support.v17.leanback.app.bw
  implements cf
{
  static final String TAG = VodSearchFragment.class.getSimpleName();
  android.support.v17.leanback.widget.k rowsAdapter;

  @Override
  public final boolean a(String paramString)
  {
    Log.i(TAG, String.format("Search Query Text Submit %s", paramString));
    HashMap localHashMap = new HashMap<>();
    localHashMap.put("type", "text");
    localHashMap.put("page", "1");
    localHashMap.put("query", paramString);
    ApiRequest localRequest = new ApiRequest<>(getVodListUrl(), Vod.class, localHashMap, new VodSearchSuccessListener(this), new VodSearchErrorListener(this));
    KartinaApp.getInstance().addToRequestQueue(localRequest, "vod_list");
    getActivity();
    return true;
  }

  protected String getMovieInfoUrl()
  {
    return AppUtils.getVodInfoApiUrl();
  }

  protected String getVodListUrl()
  {
    return AppUtils.getVodListApiUrl();
  }

  @Override
  public final cn j_()
  {
    return this.rowsAdapter;
  }

  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    switch (paramInt1)
    {
    case 16:
      switch (paramInt2)
      {
      case -1:
        a(paramIntent, true);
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
    this.rowsAdapter = new android.support.v17.leanback.widget.k(new ch());
    a(this);
    a(new ItemViewClickListener(this));
    Context localContext = getActivity();
    boolean bool = localContext.getPackageManager().checkPermission("android.permission.RECORD_AUDIO", localContext.getPackageName()) == 0;
    // Without the audio permission, speech input goes through the recognizer activity
    if (!bool)
      a(new SpeechRecognizerCallback(this));
  }

  public final void loadMovieInfo(VodItem paramVodItem, ImageCardView paramImageCardView, cg paramRow)
  {
    if (paramVodItem.getId() != 0)
    {
      Map localHashMap = new HashMap<>();
      localHashMap.put("id", String.valueOf(paramVodItem.getId()));
      getActivity();
      ApiRequest localRequest = new ApiRequest<>(getMovieInfoUrl(), MovieInfo.class, localHashMap, new MovieInfoSuccessListener(this, paramRow, paramImageCardView), new MovieInfoErrorListener2(this));
      KartinaApp.getInstance().addToRequestQueue(localRequest, "vod_list");
    }
  }
}
