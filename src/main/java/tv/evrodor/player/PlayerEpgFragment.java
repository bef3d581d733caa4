/*
 * Player-side guide panel that shows a header for the current channel and a three-page pager:
 * groups at index 0, channels at 1 and the EPG at 2. It lets the user browse guides, change
 * channel or start a programme. Page fragments come from the pager adapter and may be null until
 * created, so callers check for that. Guides come from the Realm cache when a non-empty entry
 * exists; otherwise they come from a network request whose handler updates selectedDate and the
 * cache. Playback changes go to the activity through ChannelTimeCallback, but only when
 * AppUtils.checkProtectedChannel returns false.
 */
package tv.evrodor.player;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import player.PlayerActivity;
import player.ChannelOverlay;

import io.realm.RealmList;

import java.util.Date;
import java.util.List;

import tv.evrodor.utils.AppUtils;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.adapter.PlayerPagerAdapter;
import tv.evrodor.callback.ChannelFragmentCallbacks;
import tv.evrodor.callback.ChannelTimeCallback;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.entities.Channel;
import tv.evrodor.entities.Epg;
import tv.evrodor.entities.Group;
import tv.evrodor.entities.TVItem;
import tv.evrodor.entities.realm.EpgItemRealm;
import tv.evrodor.entities.realm.EpgRealm;

public class PlayerEpgFragment extends Fragment implements ChannelFragmentCallbacks {
    /**
     * Channel whose guide is shown. loadEpg and playProgramme replace it, and the handlers in this
     * package read it directly.
     */
    protected Channel channel;
    /**
     * Day of the shown guide as formatted by AppUtils.formatDate. Together with the channel id it
     * is the cache key and a request parameter.
     */
    protected String selectedDate;
    /**
     * Created in onCreateView; delayed tasks such as RefreshRunnable and ListSelectRunnable are
     * posted on it.
     */
    protected Handler handler;
    private ImageView channelIconView;
    private TextView channelNumberView;
    private TextView channelNameView;
    private TextView programmeView;
    private ViewPager viewPager;
    /**
     * Channel last sent to playback or shown in the header. It is kept apart from channel, which
     * loadEpg can change just by browsing another channel's guide.
     */
    Channel currentChannel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.player_epg_tv, container, false);

        handler = new Handler();

        channelNumberView = (TextView) view.findViewById(R.id.channel_number);
        channelIconView = (ImageView) view.findViewById(R.id.channel_icon);
        channelNameView = (TextView) view.findViewById(R.id.channel_name);
        programmeView = (TextView) view.findViewById(R.id.channel_programme);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        viewPager.setAdapter(new PlayerPagerAdapter(getChildFragmentManager()));

        // The arguments must hold the channel stored by newInstance. The first day shown is today
        // for a live channel, or the programme's start day for an archive channel.
        channel = getArguments().getParcelable("channel");
        selectedDate = AppUtils.formatDate(channel.isLive() ? AppUtils.getCurrentTime() : channel.getEpgStartMillis());

        // With three pages, a limit of 2 keeps all of them created at once.
        viewPager.setOffscreenPageLimit(2);
        // On phone layouts the channel info header is hidden.
        if (!KartinaApp.checkTabletLayout())
            view.findViewById(R.id.player_epg_info).setVisibility(View.GONE);

        currentChannel = channel;
        showChannelInfo(currentChannel);
        // refreshPages runs 500 ms later rather than now, because the pager's pages may not exist
        // yet at this point.
        handler.postDelayed(new RefreshRunnable(this), 500);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Tablet layouts get the DateListFragment subclass. The channel travels as a parcelable
     * argument and is read back in onCreateView.
     */
    public static Fragment newInstance(Channel channel) {
        Fragment fragment;
        if (KartinaApp.checkTabletLayout()) {
            fragment = new DateListFragment();
        } else {
            fragment = new PlayerEpgFragment();
        }
        Bundle arguments = new Bundle();
        arguments.putParcelable("channel", channel);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Optionally animates the pager to the channel page, then asks that page to scroll to the
     * group at groupIndex. If the page is not created yet, only the page switch happens.
     */
    public final void showGroups(List<Group> groups, boolean show, int groupIndex) {
        if (show)
            viewPager.setCurrentItem(1, true);

        ChannelListFragment channelListFragment = (ChannelListFragment) getPagerAdapter().getFragment(1);
        if (channelListFragment != null) {
            channelListFragment.scrollToGroup(groups, groupIndex);
        }
    }

    /**
     * Resets the day to today and reloads the guide for the given channel.
     */
    public final void goToNow(Channel channel) {
        PlayerPagerAdapter pagerAdapter = getPagerAdapter();
        selectedDate = AppUtils.formatDate(new Date(AppUtils.getCurrentTime()));
        showChannel(channel);
    }

    /**
     * Starts the given channel live. It reads the channel from RealmCache by id, then sets the
     * configured stream type and the live flag on that object.
     */
    public final void switchChannel(Channel channel) {
        Channel selectedChannel = RealmCache.getChannel(channel.getId());
        selectedChannel.setStreamType(getStreamType());
        selectedChannel.setLive(true);

        // If the protection check returns true, nothing more happens here. Otherwise the guide
        // loads for the new channel and the activity starts it at the current second.
        if (!AppUtils.checkProtectedChannel(this, selectedChannel, this.channel,
                KartinaApp.getPreferences())) {
            showChannel(selectedChannel);
            currentChannel = selectedChannel;
            ((ChannelTimeCallback) getActivity())
                    .onChannelTimeSelected(selectedChannel, AppUtils.getNowSeconds());
        }
    }

    /**
     * Starts a programme picked from the guide. Without archive, only calls with fromNow go on. A
     * programme that starts after now shows a toast and plays nothing.
     */
    public final void playProgramme(EpgItemRealm currentItem, EpgItemRealm nextItem, boolean fromNow) {
        long currentTime = AppUtils.getNowSeconds();
        if (!(channel.hasArchive() || fromNow)) {
            return;
        }

        boolean error = false;
        if (currentTime < currentItem.getUtStart()) {
            KartinaApp.showToast(getString(R.string.show_is_not_recorded));
            error = true;
        }

        if (!error) {
            Channel selectedChannel = RealmCache.getChannel(channel.getId());
            selectedChannel.setEpgProgname(currentItem.getProgramName());
            selectedChannel.setEpgStart(currentItem.getUtStart());
            // With no next item the programme is taken to last one hour; for example, a start of
            // 1000 s gives an end of 4600 s.
            long nextItemTime = (nextItem == null) ? currentItem.getUtStart() + 3600 : nextItem.getUtStart();
            selectedChannel.setEpgEnd(nextItemTime);

            String streamType = getStreamType();
            selectedChannel.setStreamType(streamType);
            // Channels without archive always play live. For http or udt stream types, an archive
            // programme also plays live when now is inside it and less than 1800 s after its
            // start. For example, with start 1000 and end 4600, now 2500 is live and now 3000 is
            // not.
            boolean isLive = !selectedChannel.hasArchive();
            if (!isLive) {
                if (streamType.contains("http") || streamType.contains("udt")) {
                    isLive = (currentTime > selectedChannel.getEpgStart() && currentTime < selectedChannel.getEpgEnd()) && (currentTime < selectedChannel.getEpgStart() + 1800);
                }
            }

            selectedChannel.setLive(isLive);
            long targetTime = isLive ? AppUtils.getNowSeconds() : selectedChannel.getEpgStart();
            // channel and currentChannel change only when the protection check returns false, in
            // the same step as handing the channel to the activity.
            if (!AppUtils.checkProtectedChannel(this, selectedChannel, channel, KartinaApp.getPreferences())) {
                channel = selectedChannel;
                currentChannel = selectedChannel;
                ((ChannelTimeCallback) getActivity()).onChannelTimeSelected(selectedChannel, targetTime);
            }
        }
    }

    /**
     * Looks the current channel up by id in the activity's group tree and returns its archive
     * flag, using the first match. Returns false when there is no activity or tree, or when the
     * channel is not found.
     */
    final boolean hasArchive() {
        boolean result = false;
        TVItem tvItem = getTvItem();
        if (tvItem != null) {
            loop:
            for (Group group : tvItem.getGroups()) {
                for (Channel item : group.getChannels()) {
                    if (item.getId() == channel.getId()) {
                        result = item.hasArchive();
                        break loop;
                    }
                }
            }
        }
        return result;
    }

    public final void showChannel(Channel channel) {
        loadEpg(channel, selectedDate);
    }

    /**
     * Loads a day's guide into the EPG page. A null channel keeps the current one, and switching
     * to a different channel id forces the day back to today whatever dateString says. A non-empty
     * cache entry is shown at once; otherwise a request tagged "epg" goes out and
     * EpgResponseHandler fills the list and the cache later.
     */
    public final void loadEpg(Channel channel, String dateString) {
        PlayerPagerAdapter pagerAdapter = getPagerAdapter();
        EpgFragment listFragment = (EpgFragment) pagerAdapter.getFragment(2);
        if (listFragment != null) {
            listFragment.refresh();

            // The previous id is read before the channel is replaced, so that a real change of
            // channel can be detected.
            int previousId = this.channel.getId();
            if (channel != null) {
                this.channel = channel;
            }

            if (this.channel.getId() != previousId) {
                selectedDate = AppUtils.formatDate(AppUtils.getCurrentTime());
                dateString = selectedDate;
                listFragment.setDate(AppUtils.getCurrentTime());
            }
            listFragment.setName(this.channel.getName());

            boolean result;
            EpgRealm epgRealm = RealmCache.loadEpg(this.channel.getId(), dateString);
            result = (epgRealm != null && !epgRealm.getEpgItems().isEmpty());

            if (!result) {
                long id = this.channel.getId();
                // The request parameters are built from a new Channel that carries only the id,
                // cast to int.
                KartinaRequest<Epg> epgRequest = new KartinaRequest<>(AppUtils.getEpgUrl(),
                        Epg.class, ChannelOverlay.buildEpgParams(new Channel((int) id), dateString),
                        new EpgResponseHandler(this, dateString, id, listFragment, null), new EpgErrorHandler(this));
                KartinaApp.getInstance().addToRequestQueue(epgRequest, "epg");
            } else {
                // On a cache hit selectedDate changes here; on a miss it changes only when the
                // response arrives.
                selectedDate = dateString;
                RealmList<EpgItemRealm> epgItems = new RealmList<>();
                epgItems.addAll(epgRealm.getEpgItems());
                listFragment.updateEpg(epgItems, hasArchive(), null);
            }
        }
    }

    @Override
    public final void onChannelSelected(Channel channel, Channel selectedChannel) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        View container = View.inflate(getActivity(), R.layout.change_settings_protected_dialog, null);
        alert.setView(container);
        alert.setTitle(getString(R.string.parent_code));
        EditText passwordView = (EditText) container.findViewById(R.id.ch_password);
        alert.setPositiveButton(getString(R.string.ok),
                new ProtectedCodeClickListener(this, passwordView, channel, selectedChannel));
        alert.setNegativeButton(getString(android.R.string.cancel),
                new CancelClickListener(this));
        alert.create().show();
    }

    /**
     * Both fragment accessors return null for this fragment.
     */
    @Override
    public final Fragment getSupportFragment() {
        return null;
    }

    @Override
    public final android.app.Fragment getFragment() {
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            channel = ((PlayerActivity) getActivity()).getCurrentChannel();
            currentChannel = channel;
            showChannelInfo(currentChannel);
            TVItem tvItem = getTvItem();

            GroupListFragment listFragmentMenu =
                    (GroupListFragment) getPagerAdapter().getFragment(0);
            if (listFragmentMenu != null) {
                listFragmentMenu.setItem(tvItem);
            }

            ChannelListFragment listFragmentChan =
                    (ChannelListFragment) getPagerAdapter().getFragment(1);
            if (listFragmentChan != null) {
                listFragmentChan.setItem(tvItem);
            }

            EpgFragment listFragmentEpg =
                    (EpgFragment) getPagerAdapter().getFragment(2);
            if (listFragmentEpg != null) {
                listFragmentEpg.notifyDataChanged();
            }
            refreshPages(channel);
        }
    }

    /**
     * Fills the header with the icon (middleware URL plus icon path), the name and an HTML line.
     * For video channels the line holds the grey start time (left out when it is 0), an orange
     * Live or red R marker, and the programme name. Other channels show their name again.
     */
    private void showChannelInfo(Channel channel) {
        if (channel != null) {
            Glide.with(getContext()).load(KartinaApp.getMwUrl() + channel.getIcon()).into(channelIconView);
            channelNumberView.setVisibility(View.GONE);
            channelNameView.setText(channel.getName());
            String epgStart = "";
            if (channel.isVideo()) {
                epgStart = "<font color=#B5B5B5>";
                if (channel.getEpgStart() != 0) {
                    epgStart += ChannelOverlay.formatTime(channel.getEpgStart()) + "</font>&nbsp;&nbsp;&nbsp;";
                }
                String liveRec = channel.isLive() ? "<font color=#FF9600>Live</font>":"<font color=#D10101>R</font>";
                epgStart += liveRec;
                epgStart += "&nbsp;&nbsp;&nbsp;";
                epgStart += channel.getEpgProgname();
            } else
                epgStart = channel.getName();
            programmeView.setText(Html.fromHtml(epgStart));
        }
    }

    /**
     * Moves the pager to the channel page and highlights the given channel on whichever of the
     * group and channel pages exist.
     */
    final void refreshPages(Channel channel) {
        viewPager.setCurrentItem(1);

        GroupListFragment listFragmentMenu =
                (GroupListFragment) getPagerAdapter().getFragment(0);
        if (listFragmentMenu != null) {
            listFragmentMenu.selectChannel(channel);
        }

        ChannelListFragment listFragmentChannels =
                (ChannelListFragment) getPagerAdapter().getFragment(1);
        if (listFragmentChannels != null) {
            listFragmentChannels.selectChannel(channel);
        }
    }

    /**
     * Returns the configured stream standard, or "hls" if reading the settings throws any
     * exception.
     */
    private static String getStreamType() {
        String streamType = "hls";
        try {
            streamType = KartinaApp.getSettings().getStreamStandard().getValue();
        } catch (Exception e) {
        }
        return streamType;
    }

    final PlayerPagerAdapter getPagerAdapter() {
        return (PlayerPagerAdapter) viewPager.getAdapter();
    }

    public final Handler getHandler() {
        return handler;
    }

    /**
     * Returns null when the fragment is not attached to an activity.
     */
    public final TVItem getTvItem() {
        return (getActivity() != null) ? ((PlayerActivity) getActivity()).getTvItem() : null;
    }
}
