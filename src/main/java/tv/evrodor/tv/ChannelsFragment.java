/*
 * Leanback browse screen that shows TV channels as one row per group, with a favourites group
 * pinned first. On creation it either restores tvItem from saved state or fetches the list;
 * ChannelsSuccessListener stores the result, inserts the favourites group and draws the rows.
 * onResume either reloads the list or reapplies favourites. A channel click calls
 * requestChannelUrl, and ChannelUrlSuccessListener starts playback. The inherited tvItem field is
 * the state shared with the listeners.
 */
package tv.evrodor.tv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tv.evrodor.KartinaApp;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.entities.Channel;
import tv.evrodor.entities.FavoriteChannel;
import tv.evrodor.entities.Group;
import tv.evrodor.entities.TVItem;
import tv.evrodor.entities.login.ChannelUrl;
import tv.evrodor.entities.login.Settings;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.utils.AppUtils;

public final class ChannelsFragment extends BaseTvFragment
{
  /**
   * Rebuilds the favourites group at index 0 from the stored favourite channel ids, in their
   * sorted order, or removes that group when there are no favourites; a true flag redraws the rows
   * afterwards. A group with id 0 counts as the favourites group. Example: favourites 5 and 9 with
   * groups [A(5,7), B(9)] give [Fav(5,9), A(5,7), B(9)].
   */
  void applyFavorites(boolean paramBoolean, ArrayList<Group> paramArrayList)
  {
    // A null or empty list leaves nothing to change; this includes the empty list onResume passes
    // before any data has loaded.
    if ((paramArrayList == null) || (paramArrayList.isEmpty()))
      return;
    RealmResults<FavoriteChannel> localFavorites = RealmCache.getFavoriteChannelsSorted();
    if ((localFavorites != null) && (!localFavorites.isEmpty()))
    {
      // The first group (id 0) holds the favourites
      if (paramArrayList.get(0).getId() != 0L)
        paramArrayList.add(0, RealmCache.getFavoriteGroup(getActivity()));
      // Clearing first keeps repeated calls, one per onResume, from adding the same channels
      // again.
      paramArrayList.get(0).getChannels().clear();
      for (FavoriteChannel localFavorite : localFavorites)
      {
        Channel localChannel = null;
        // The labelled break stops at the first group that contains the channel, so a channel
        // listed in several groups is added once. The favourites group was just cleared, so it
        // never matches.
        search:
        for (Group localGroup : paramArrayList)
        {
          for (Channel localCandidate : localGroup.getChannels())
          {
            if (localFavorite.getIdChannel() == localCandidate.getId())
            {
              localChannel = localCandidate;
              break search;
            }
          }
        }
        // A favourite whose channel is no longer in any group is skipped.
        if (localChannel != null)
          paramArrayList.get(0).getChannels().add(localChannel);
      }
      if (paramBoolean)
        populateRows();
    }
    else if (paramArrayList.get(0).getId() == 0L)
    {
      // With no favourites left, the pinned group is removed so that no empty row is shown.
      paramArrayList.remove(0);
      if (paramBoolean)
        populateRows();
    }
  }

  @Override
  public final void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    // Restoring tvItem from the bundle written by onSaveInstanceState avoids another network fetch
    // after the fragment is recreated.
    if ((paramBundle != null) && (paramBundle.containsKey("tvData")))
      this.tvItem = ((TVItem)paramBundle.getParcelable("tvData"));
    setupBrowse();
    setOnItemViewClickedListener(new ChannelClickListener(this));
    setOnItemViewSelectedListener(new ChannelEmptySelectedListener(this));
    // With no data, the list is fetched and ChannelsSuccessListener fills the rows; restored data
    // is shown at once.
    if (this.tvItem == null)
      loadChannels();
    else
      populateRows();
    SharedPreferences localSharedPreferences = getActivity().getSharedPreferences("KartinaTV", Context.MODE_PRIVATE);
    // auto_in is set to true only when the key is missing, so a value the user changed later is
    // kept.
    if (!localSharedPreferences.contains(getString(tv.chitram.mobile.R.string.auto_in_key)))
    {
      SharedPreferences.Editor localEditor = localSharedPreferences.edit();
      localEditor.putBoolean(getString(tv.chitram.mobile.R.string.auto_in_key), true);
      localEditor.apply();
    }
  }

  /**
   * Builds a new rows adapter from tvItem, one ListRow per group, using the group's index as the
   * header id and its channels as cards. It replaces whatever was shown before and needs tvItem to
   * be non-null.
   */
  final void populateRows()
  {
    ArrayObjectAdapter localRowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
    ChannelCardPresenter localPresenter = new ChannelCardPresenter();
    for (int i = 0; i < this.tvItem.getGroups().size(); i++)
    {
      ArrayObjectAdapter localChannelsAdapter = new ArrayObjectAdapter(localPresenter);
      for (int j = 0; j < ((Group)this.tvItem.getGroups().get(i)).getChannels().size(); j++)
        localChannelsAdapter.add(this.tvItem.getGroups().get(i).getChannels().get(j));
      HeaderItem localHeader = new HeaderItem(i, this.tvItem.getGroups().get(i).getName());
      localRowsAdapter.add(new ListRow(localHeader, localChannelsAdapter));
    }
    setAdapter(localRowsAdapter);
  }

  @Override
  public final void onResume()
  {
    // The reload flag triggers one fresh fetch and is then cleared. Without the flag, favourites
    // are reapplied to the current data in case they changed while the screen was away.
    if (AppUtils.getBooleanSetting(tv.chitram.mobile.R.string.channels_reload))
    {
      loadChannels();
      AppUtils.setBooleanSetting(tv.chitram.mobile.R.string.channels_reload, false);
    }
    else
    {
      ArrayList<Group> localArrayList;
      if (this.tvItem == null)
        localArrayList = new ArrayList<>();
      else
        localArrayList = this.tvItem.getGroups();
      applyFavorites(true, localArrayList);
    }
    super.onResume();
  }

  @Override
  public final void onSaveInstanceState(Bundle paramBundle)
  {
    // The key is written only when data exists; without it, onActivityCreated fetches the list
    // again.
    if (this.tvItem != null)
      paramBundle.putParcelable("tvData", this.tvItem);
    super.onSaveInstanceState(paramBundle);
  }

  private void loadChannels()
  {
    // A request is sent only while the fragment is attached to an activity.
    if (isAdded())
    {
      // This holds back the entrance transition until the success or error listener calls
      // startEntranceTransition.
      prepareEntranceTransition();
      Map localMap = new HashMap<>();
      localMap.put("icon", "1");
      KartinaRequest localRequest = new KartinaRequest<>(AppUtils.getChannelListApiUrl(), TVItem.class, localMap, new ChannelsSuccessListener(this), new ChannelsErrorListener(this));
      KartinaApp.getInstance().addToRequestQueue(localRequest, "channels");
    }
  }

  /**
   * Requests the stream URL for a channel unless AppUtils.checkProtectedChannel returns true,
   * which stops the request here. The protection code saved in preferences is sent with the
   * channel id, and the response goes to ChannelUrlSuccessListener.
   */
  public final void requestChannelUrl(Channel paramChannel)
  {
    if (AppUtils.checkProtectedChannel(this, paramChannel, null, KartinaApp.getPreferences()))
      return;
    String str1 = KartinaApp.getPreferences().getString("protectedPass", "");
    HashMap localHashMap = new HashMap<>();
    localHashMap.put("cid", String.valueOf(paramChannel.getId()));
    localHashMap.put("protect_code", str1);
    Settings localSettings = KartinaApp.getSettings();
    // A time shift other than "0" marks the channel as not live and sends its EPG start as gmt.
    // With no settings, or a shift of "0", the channel is marked live.
    if ((localSettings != null) && (!localSettings.getTimeShift().getValue().equals("0")))
    {
      paramChannel.setLive(false);
      localHashMap.put("gmt", String.valueOf(paramChannel.getEpgStart()));
    }
    else
    {
      paramChannel.setLive(true);
    }
    localHashMap.put("epg", "1");
    KartinaRequest localRequest = new KartinaRequest<>(AppUtils.getChannelUrlApi(), ChannelUrl.class, localHashMap, new ChannelUrlSuccessListener(this, paramChannel), new ChannelUrlErrorListener(this));
    KartinaApp.getInstance().addToRequestQueue(localRequest, "get_channel_url");
  }
}
