/*
 * Tests the programme guide reached by tapping a channel in the list. It covers the live mark on
 * the current programme and switching days through the date picker, with a day already loaded
 * shown at once. It also covers playing a past programme against refusing a future one, and a
 * favourite set from the guide's menu that moves the channel to the top of the list. openEpg opens
 * the list, taps the channel and waits for guide rows; pickDay calls the picker's handler
 * directly.
 */
package tv.evrodor.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;

import player.PlayerActivity;
import tv.chitram.mobile.R;
import tv.evrodor.entities.Group;
import tv.evrodor.entities.realm.EpgItemRealm;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.utils.AppUtils;
import tv.evrodor.view.date.DayScrollDatePicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class EpgFragmentTest extends ChannelsTestBase {
    TvFragment tv;

    private EpgFragment openEpg(int channelId) {
        tv = openChannels();
        tapChannel(tv, channelId);
        EpgFragment epg = (EpgFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        // After tapChannel the guide fills the content frame, and it is ready once its adapter
        // holds rows.
        waitFor(() -> epg.epgList.getAdapter().getItemCount() > 0);
        return epg;
    }

    private void pickDay(EpgFragment epg, LocalDate day) {
        ((DayScrollDatePicker) epg.getView().findViewById(R.id.date_picker)).onDateSelected(day);
    }

    @Test
    public void epgShowsTheDayFromTheServerMarksLiveAndChangesDay() {
        EpgFragment epg = openEpg(101);
        String today = epg.date;
        RecyclerView.Adapter adapter = epg.epgList.getAdapter();
        int live = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every position is bound into a fresh holder, so all rows are checked, not only those
            // laid out on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(epg.epgList, 0);
            adapter.bindViewHolder(holder, i);
            if (holder.itemView.findViewById(R.id.live).getVisibility() == View.VISIBLE) live++;
        }
        // one programme is live, but for the day's last, whose end the list does not hold
        List<EpgItemRealm> items = RealmCache.loadEpg(101, today).getEpgItems();
        // The expected count is 1 while now is before the last programme's start, and 0 once the
        // last programme has begun.
        assertEquals(AppUtils.getNowSeconds() < items.get(items.size() - 1).getUtStart() ? 1 : 0, live);

        String yesterday = AppUtils.formatDate(new LocalDate().minusDays(1).toDate());
        pickDay(epg, new LocalDate().minusDays(1));
        // Yesterday needs a server reply, so the shown date changes only after that reply arrives.
        waitFor(() -> yesterday.equals(epg.date));
        pickDay(epg, new LocalDate());
        assertEquals(today, epg.date); // cached: shown at once
    }

    @Test
    public void pastProgrammePlaysFromItsStartAndFutureOneIsRefused() {
        EpgFragment epg = openEpg(101);
        // Tomorrow's programmes have not aired, so tapping one shows the not recorded message and
        // starts nothing.
        pickDay(epg, new LocalDate().plusDays(1));
        String tomorrow = AppUtils.formatDate(new LocalDate().plusDays(1).toDate());
        waitFor(() -> tomorrow.equals(epg.date));
        waitFor(() -> epg.epgList.findViewHolderForAdapterPosition(0) != null);
        epg.epgList.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shows(main.getWindow().getDecorView(), main.getString(R.string.show_is_not_recorded)));

        pickDay(epg, new LocalDate().minusDays(1));
        // Waits until the date has moved off tomorrow and yesterday's rows are in.
        waitFor(() -> epg.epgList.getAdapter().getItemCount() > 0 && !tomorrow.equals(epg.date));
        waitFor(() -> epg.epgList.findViewHolderForAdapterPosition(0) != null);
        epg.epgList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(PlayerActivity.class.getName(), startedActivity());
        // Playing an archived programme leaves the channel marked as not live.
        assertFalse(epg.channel.isLive());
    }

    @Test
    public void favouriteToggledFromTheEpgMenuLeadsTheChannelList() {
        EpgFragment epg = openEpg(201);
        // The menu click stores the channel as a favourite in RealmCache before the next line
        // runs.
        org.robolectric.Shadows.shadowOf(main).clickMenuItem(R.id.favorite);
        assertNotNull(RealmCache.getFavoriteChannel(201L));
        main.onBackPressed();
        TvFragment list = (TvFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        waitFor(() -> list.isResumed());
        Group first = list.adapter.getGroups().get(0);
        // The first group, with id 0, now starts with channel 201.
        assertEquals(0, first.getId());
        assertEquals(201, first.getChannels().get(0).getId());
        // The favourite is removed so later tests see the list without it.
        RealmCache.removeFavoriteChannel(RealmCache.getFavoriteChannel(201L));
    }
}
