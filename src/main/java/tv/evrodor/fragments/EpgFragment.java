/*
 * Shows one channel's programme guide for a chosen day and starts playback of a picked show.
 * onCreateView reads the channel and the day, builds the date picker, list and swipe refresh, then
 * calls loadEpgForDate. That method shows a cached guide or calls loadEpg, whose reply
 * EpgResponseListener shows and caches. While the screen is resumed, EpgTickRunnable redraws the
 * list every minute. playProgram decides between live and archive playback and requests a stream
 * URL, which ChannelUrlResponseListener hands to playChannelUrl.
 */
package tv.evrodor.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import player.ChannelOverlay;
import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.adapter.EpgAdapter;
import tv.evrodor.entities.Channel;
import tv.evrodor.entities.Epg;
import tv.evrodor.entities.FavoriteChannel;
import tv.evrodor.entities.login.ChannelUrl;
import tv.evrodor.entities.realm.EpgItemRealm;
import tv.evrodor.entities.realm.EpgRealm;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.utils.AppUtils;
import tv.evrodor.view.date.DayScrollDatePicker;

public final class EpgFragment extends BaseChannelFragment {
    /**
     * These four fields are package-visible because the listener classes read them. date is set
     * only once a guide for that day is shown, so a failed load keeps the previous day.
     */
    SwipeRefreshLayout refreshLayout;
    String date;
    Channel channel;
    RecyclerView epgList;
    private ViewSwitcher viewSwitcher;
    /**
     * Shared with EpgAdapter and refilled in place by showEpgItems; playProgram indexes it by list
     * position.
     */
    private ArrayList<EpgItemRealm> epgItems;
    /**
     * Once started, it reposts itself every minute; onResume starts it and onPause removes it.
     */
    private Runnable tickRunnable = new EpgTickRunnable(this);
    /**
     * Null until the options menu is created; updateFavoriteIcon skips its work while it is null.
     */
    private Menu menu;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.epg_layout, container, false);

        setHasOptionsMenu(true);

        final Bundle args = this.getArguments();
        if (args == null) {
            // Without arguments there is no channel to show, so the screen steps back and the bare
            // layout is returned with no views wired.
            getActivity().onBackPressed();
        } else {
            handler = new Handler();
            epgItems = new ArrayList<>();

            // After a restore, the day saved in onSaveInstanceState wins over the day passed in
            // the arguments.
            if (savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString("date"))) {
                date = savedInstanceState.getString("date");
            } else {
                date = args.getString("date");
            }

            channel = RealmCache.getChannel(args.getInt("channel"));
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(channel.getName());

            // The picker spans two weeks back and one week ahead
            DayScrollDatePicker datePicker = (DayScrollDatePicker) rootView.findViewById(R.id.date_picker);
            long utcTime = AppUtils.parseDate(date);
            org.joda.time.LocalDateTime dateTime = new org.joda.time.LocalDateTime(utcTime);
            datePicker.setStartDate(dateTime.minusDays(14).toLocalDate());
            datePicker.setEndDate(dateTime.plusDays(7).toLocalDate());
            // Picking a day calls loadEpgForDate through EpgDateListener.
            datePicker.setDateChangeListener(new EpgDateListener(this));

            // The switcher holds the swipe layout with the list and the empty view; showEpgItems
            // decides which one is in front, with fades between them.
            viewSwitcher = (ViewSwitcher) rootView.findViewById(R.id.view_switcher);
            viewSwitcher.setInAnimation(getActivity(), R.anim.fade_in);
            viewSwitcher.setOutAnimation(getActivity(), R.anim.fade_out);

            refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
            // Pull-to-refresh goes through EpgRefreshListener straight to the server for the
            // current day.
            refreshLayout.setOnRefreshListener(new EpgRefreshListener(this));
            refreshLayout.setColorSchemeResources(R.color.orange, R.color.darkorange, R.color.orange);

            epgList = (RecyclerView) rootView.findViewById(R.id.epg_list);
            EpgAdapter epgAdapter = new EpgAdapter(this, epgItems, channel.hasArchive());
            epgList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            epgList.setAdapter(epgAdapter);
            epgList.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());
            epgList.getItemAnimator().setAddDuration(200L);

            // The first load may be served from the cache.
            loadEpgForDate(date, null);
        }

        return rootView;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("date", date);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.epg_menu, menu);
        this.menu = menu;
        // The menu is created after the view, so the favorite icon is set here as well as in
        // onResume.
        updateFavoriteIcon();
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.favorite:
                item.setChecked(!item.isChecked());
                item.setIcon(item.isChecked() ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_border_white_24dp);
                // The existing favorite record, or null when there is none, is what the update or
                // removal below receives.
                final FavoriteChannel favoriteChannel = RealmCache.getFavoriteChannel((long) channel.getId());
                if (item.isChecked()) {
                    RealmCache.updateFavoriteChannel(channel.getId(), favoriteChannel);
                } else {
                    RealmCache.removeFavoriteChannel(favoriteChannel);
                }
                break;
        }
        // Returning false leaves the item unconsumed.
        return false;
    }

    @Override
    public final void onResume() {
        // Tick right away when the last one is more than a minute old
        final long sinceLastLoadTime = AppUtils.getCurrentTime() - lastLoadTime;
        // For example, coming back after 90 s runs the tick at once, while coming back after 20 s
        // waits a full 60 s rather than the 40 s left.
        final long delay = sinceLastLoadTime > 60 * 1000 ? 0 : 60 * 1000;
        handler.postDelayed(tickRunnable, delay);
        updateFavoriteIcon();
        super.onResume();
    }

    @Override
    public final void onPause() {
        // Stops the minute ticks so the list is not redrawn while the screen is paused.
        handler.removeCallbacks(tickRunnable);
        super.onPause();
    }

    /**
     * Reads the favorite state from RealmCache each time, so a change made elsewhere shows up on
     * resume.
     */
    private void updateFavoriteIcon() {
        if (menu != null) {
            final MenuItem favoriteMenuItem = menu.findItem(R.id.favorite);
            favoriteMenuItem.setChecked(RealmCache.getFavoriteChannel((long) channel.getId()) != null);
            favoriteMenuItem.setIcon(favoriteMenuItem.isChecked() ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_border_white_24dp);
        }
    }

    /**
     * position indexes epgItems. Nothing happens unless the channel has an archive or force is
     * true. A request goes out only when the current time is past the channel's stored start and
     * the picked show has already begun. When there is no archive but force is true, live stays
     * true and no gmt is sent.
     */
    public final void playProgram(final int position, final boolean force) {
        boolean live = true;
        final long utTime = AppUtils.getNowSeconds();
        if (channel.hasArchive() || force) {
            // This compares against the start already stored on the channel, before it is
            // overwritten with the picked show below.
            if (utTime < channel.getEpgStart()) {
                KartinaApp.showToast(getString(R.string.show_is_not_recorded));
            } else {
                final SharedPreferences preferences = KartinaApp.getPreferences();
                if (!AppUtils.checkProtectedChannel(this, channel, null, preferences)) {
                    // index points at the following show, which supplies the end time.
                    int index = position + 1;
                    final EpgItemRealm epgItemRealm = epgItems.get(index - 1);
                    // The show ends where the next one starts, the last one is assumed to last an hour
                    final long end;
                    // For example, with 3 items and position 1, end is item 2's start; with
                    // position 2, end is item 2's start plus 3600 seconds.
                    if (index < epgItems.size()) {
                        end = epgItems.get(index).getUtStart();
                    } else {
                        end = epgItemRealm.getUtStart() + 3600;
                    }

                    if (epgItemRealm.getUtStart() > utTime) {
                        KartinaApp.showSnackbar(getActivity(), getString(R.string.show_is_not_recorded));
                    } else {
                        // The channel is updated before the request, because
                        // ChannelUrlResponseListener passes this same channel on with the reply.
                        channel.setEpgProgname(epgItemRealm.getProgramName());
                        channel.setEpgStart(epgItemRealm.getUtStart());
                        channel.setEpgEnd(end);

                        final String streamStandard = readStreamStandard();
                        if (channel.hasArchive()) {
                            // Only http and udt streams play a show that began within the last half hour live
                            if (!streamStandard.contains("http") && !streamStandard.contains("udt")) {
                                live = false;
                            } else {
                                live = utTime > channel.getEpgStart() && utTime < channel.getEpgEnd()
                                        && utTime < channel.getEpgStart() + 30 * 60;
                            }
                        }

                        channel.setLive(live);
                        final HashMap<String, String> params = new HashMap<>();
                        params.put("cid", String.valueOf(channel.getId()));
                        // Only archive playback sends the show's start, as gmt.
                        if (!live) {
                            params.put("gmt", String.valueOf(epgItemRealm.getUtStart()));
                        }
                        // The protect code is sent only when one has been stored in preferences.
                        if (preferences.contains("protectedPass")) {
                            params.put("protect_code", preferences.getString("protectedPass", ""));
                        }
                        KartinaRequest<ChannelUrl> request = new KartinaRequest<>(AppUtils.getChannelUrlApi(), ChannelUrl.class, params,
                                new ChannelUrlResponseListener(this), new EpgChannelUrlErrorListener(this));
                        KartinaApp.getInstance().addToRequestQueue(request, "get_channel_url");
                    }
                }
            }
        }
    }

    /**
     * Any exception keeps "hls". Because "hls" contains neither "http" nor "udt", archived shows
     * then never play live.
     */
    private static String readStreamStandard() {
        String streamStandard = "hls";
        try {
            streamStandard = KartinaApp.getSettings().getStreamStandard().getValue();
        } catch (final Exception ignored) {
            // keep the default standard
        }
        return streamStandard;
    }

    /**
     * Shows the refresh spinner and requests the guide. The day goes to EpgResponseListener, so
     * the fragment's date changes only when the reply is shown.
     */
    void loadEpg(final String date) {
        refreshLayout.setRefreshing(true);

        KartinaRequest<Epg> request = new KartinaRequest<>(AppUtils.getEpgUrl(), Epg.class, ChannelOverlay.buildEpgParams(channel, date), new EpgResponseListener(this, date), new EpgErrorListener(this));
        KartinaApp.getInstance().addToRequestQueue(request, "epg");
    }

    /**
     * A non-null Date is formatted and overrides dateString. A cached guide with items is shown at
     * once and becomes the current day; a missing or empty cache entry starts a network load
     * instead.
     */
    void loadEpgForDate(final String dateString, final Date date) {
        String actualDateString = dateString;
        if (date != null) {
            actualDateString = AppUtils.formatDate(date);
        }

        final EpgRealm epgRealm = RealmCache.loadEpg(channel.getId(), actualDateString);

        // An empty cached guide counts as missing; EpgResponseListener never saves empty guides
        // anyway.
        final boolean willReload = epgRealm == null || epgRealm.getEpgItems().isEmpty();

        if (willReload) {
            loadEpg(actualDateString);
        } else {
            this.date = actualDateString;
            showEpgItems(epgRealm);
        }
    }

    /**
     * Refills the shared list in place, then puts the empty view in front for an empty guide and
     * the list otherwise. With two children showNext just toggles, so it is called only when the
     * wrong child is showing.
     */
    void showEpgItems(final EpgRealm epgRealm) {
        epgItems.clear();
        epgItems.addAll(epgRealm.getEpgItems());
        ((EpgAdapter) epgList.getAdapter()).replaceItems(epgItems);

        if (epgRealm.getEpgItems().isEmpty()) {
            if (viewSwitcher.getCurrentView().getId() == R.id.swipe_refresh_layout)
                viewSwitcher.showNext();
        } else {
            if (viewSwitcher.getCurrentView().getId() == R.id.empty_view)
                viewSwitcher.showNext();
        }
    }
}
