/*
 * Shows channel groups in an expandable list with a favorites group kept first, and plays a tapped
 * channel or opens its archive. A cached TVItemRealm less than 60000 ms old is shown at once;
 * otherwise loadChannels fetches through RealmCache and TvLoadCallback installs the groups. While
 * resumed, TvAutoRefreshTask reloads every 60000 ms on the shared handler, and onPause stops it.
 * lastLoadTime, set by loadChannels, decides whether the first refresh after resume runs
 * immediately.
 */
package tv.evrodor.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.adapter.ChannelExpandableAdapter;
import tv.evrodor.entities.Channel;
import tv.evrodor.entities.FavoriteChannel;
import tv.evrodor.entities.Group;
import tv.evrodor.entities.TVItemRealm;
import tv.evrodor.entities.login.ChannelUrl;
import tv.evrodor.entities.login.Settings;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.utils.AppUtils;

public final class TvFragment extends BaseChannelFragment {
    ChannelExpandableAdapter adapter;

    /**
     * A single instance, so onPause removes exactly the task that onResume posted.
     */
    private Runnable refreshTask = new TvAutoRefreshTask(this);
    SwipeRefreshLayout swipeRefresh;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<Group> groups;
        View view = inflater.inflate(R.layout.tv_fragment, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.tv_tab));

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(new TvRefreshListener(this));
        swipeRefresh.setColorSchemeResources(R.color.orange, R.color.darkorange, R.color.orange);
        ExpandableListView lvMain = (ExpandableListView) view.findViewById(R.id.tv_exp_list);
        lvMain.setOnChildClickListener(new TvChildClickListener(this));

        TVItemRealm tvItemRealm = RealmCache.getTvItem();
        // Example: a cache saved 90000 ms ago counts as stale, so the list starts empty and loads.
        // One saved 30000 ms ago is shown directly and counts as a load for lastLoadTime.
        if (tvItemRealm == null || AppUtils.getCurrentTime() - tvItemRealm.getDateAdded() >= 60000) {
            groups = new ArrayList<>();
            AppUtils.showProgress(getActivity(), true);
            loadChannels();
        } else {
            groups = new ArrayList<>(tvItemRealm.getGroups());
            lastLoadTime = AppUtils.getCurrentTime();
        }

        adapter = new ChannelExpandableAdapter(this, groups);
        lvMain.setAdapter(adapter);
        return view;
    }

    @Override
    public final void onResume() {
        long refreshInterval = 60000;
        super.onResume();
        // A set channels_reload flag forces a reload now. The flag is cleared first so it fires
        // only once, and the next auto refresh comes a full interval later.
        if (AppUtils.getBooleanSetting(R.string.channels_reload)) {
            AppUtils.setBooleanSetting(R.string.channels_reload, false);
            swipeRefresh.setRefreshing(true);
            loadChannels();
            handler.postDelayed(refreshTask, refreshInterval);
            return;
        }
        // Favorites may have changed while paused, so the first group is rebuilt before the list
        // shows again.
        mergeFavorites(true, adapter.getGroups());
        // Example: resumed 70000 ms after the last load, the refresh runs at once; after 20000 ms
        // it waits the full 60000 ms.
        if (AppUtils.getCurrentTime() - lastLoadTime > 60000) {
            refreshInterval = 0;
        }
        handler.postDelayed(refreshTask, refreshInterval);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the repeating refresh while paused; onResume posts it again.
        handler.removeCallbacks(refreshTask);
    }

    // The favorites group has id 0 and is rebuilt from the stored favorite channels
    void mergeFavorites(boolean notify, ArrayList<Group> groups) {
        // Does nothing on an empty list. With no stored favorites, a leading group with id 0 is
        // removed. Otherwise that group is added if missing and refilled in stored order with
        // matching Channel objects from the loaded groups.
        if (!groups.isEmpty()) {
            RealmResults<FavoriteChannel> favoriteChannels = RealmCache.getFavoriteChannelsSorted();
            if (favoriteChannels.isEmpty()) {
                if (groups.get(0).getId() == 0) {
                    groups.remove(0);
                    if (notify) {
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            if (groups.get(0).getId() != 0) {
                // A first group with a nonzero id is a real group, so a favorites group is created
                // and put in front of it.
                groups.add(0, RealmCache.getFavoriteGroup(getActivity()));
            }
            // Cleared before refilling, so the search below cannot match the group's old entries
            // and takes only channels from real groups.
            groups.get(0).getChannels().clear();
            Iterator it = favoriteChannels.iterator();
            while (it.hasNext()) {
                FavoriteChannel favoriteChannel = (FavoriteChannel) it.next();
                Channel favoriteGroupChannel = null;
                Iterator it2 = groups.iterator();
                search:
                while (it2.hasNext()) {
                    Iterator it3 = ((Group) it2.next()).getChannels().iterator();
                    while (it3.hasNext()) {
                        Channel channel = (Channel) it3.next();
                        if (favoriteChannel.getIdChannel() == channel.getId()) {
                            favoriteGroupChannel = channel;
                            // The labelled break stops at the first group holding the id, so a
                            // channel listed in several groups is added once.
                            break search;
                        }
                    }
                }
                // Favorites whose channel is in no loaded group are skipped.
                if (favoriteGroupChannel != null) {
                    groups.get(0).getChannels().add(favoriteGroupChannel);
                }
            }
            if (notify) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void openArchive(Channel channel) {
        // Today's date in the app locale as day, month and two-digit year, passed to EpgFragment.
        String date = new SimpleDateFormat("ddMMyy", KartinaApp.getLocale()).format(AppUtils.getCurrentTime());
        // Only video channels whose EPG start differs from their end open the archive. The EPG
        // list replaces this fragment in its own container and joins the back stack.
        if (channel.isVideo() && channel.getEpgStart() != channel.getEpgEnd()) {
            Bundle bundle = new Bundle();
            bundle.putString("date", date);
            bundle.putInt("channel", channel.getId());
            EpgFragment fragment = new EpgFragment();
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction().hide(this).replace(getId(), fragment).addToBackStack(null).commitAllowingStateLoss();
        }
    }

    final void loadChannels() {
        // Stamped when the load starts, not when it finishes, so onResume measures from the
        // request time.
        lastLoadTime = AppUtils.getCurrentTime();
        RealmCache.loadChannels(this, new TvLoadCallback(this), swipeRefresh);
    }

    public final void onChannelClicked(Channel channel) {
        // Nothing more happens when AppUtils.checkProtectedChannel returns true.
        if (!AppUtils.checkProtectedChannel(this, channel, null, KartinaApp.getPreferences())) {
            // Video channels with an archive open it; all other channels request a stream URL.
            if (!channel.hasArchive() || !channel.isVideo()) {
                AppUtils.showProgress(getActivity(), false);
                // The last saved parent code, or an empty string if none, goes with every URL
                // request.
                String pass = KartinaApp.getPreferences().getString("protectedPass", "");
                HashMap<String, String> params = new HashMap<>();
                params.put("cid", String.valueOf(channel.getId()));
                params.put("protect_code", pass);
                Settings settings = KartinaApp.getSettings();
                // With no settings or a time shift of "0", the channel is marked live. Otherwise
                // it is marked not live and its EPG start is sent as gmt.
                if (settings == null || settings.getTimeShift().getValue().equals("0")) {
                    channel.setLive(true);
                } else {
                    channel.setLive(false);
                    params.put("gmt", String.valueOf(channel.getEpgStart()));
                }
                KartinaRequest<ChannelUrl> request = new KartinaRequest<>(AppUtils.getChannelUrlApi(), ChannelUrl.class, params, new ChannelUrlSuccessListener(this, channel), new ChannelUrlErrorListener(this));
                KartinaApp.getInstance().addToRequestQueue(request, "get_channel_url");
            } else {
                openArchive(channel);
            }
        }
    }
}
