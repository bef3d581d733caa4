/*
 * Player overlay for a TV channel taken from the activity intent. It shows the channel name, a
 * Live or R marker, the programme start time and the programme name as styled HTML in the title
 * view. It rebuilds that title whenever a new stream URL or new EPG entries arrive. For video
 * channels the constructor works out a GMT day string and asks for EPG lists of shifted days: it
 * reads the Realm cache first and queues a network request on a miss. Replies come back through
 * EpgResponseHandler into storeEpg, which may fill in the programme end time and saves fresh
 * lists. Static helpers build request parameters, preload today's EPG and read the stream standard
 * setting.
 */
package player;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import io.realm.RealmList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import tv.evrodor.utils.AppUtils;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.Channel;
import tv.evrodor.entities.Epg;
import tv.evrodor.entities.login.ChannelUrl;
import tv.evrodor.entities.realm.EpgItemRealm;
import tv.evrodor.entities.realm.EpgRealm;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.persistence.Direction;
import tv.evrodor.persistence.RealmCache;

public final class ChannelOverlay extends PlayerOverlay {

    private Channel channel;

    /**
     * Set when the current programme is the last item of one list, so that the first item of a
     * later list can supply its end time. It carries state between storeEpg calls.
     */
    private boolean awaitingEpgEnd;

    ChannelOverlay(PlayerActivity activity) {
        super(activity);
        channel = activity.getIntent().getParcelableExtra("channel");
        titleView.setText(buildTitle());
        if (channel.isVideo()) {
            // shift back two hours before taking the day
            long time = channel.getEpgStartMillis() -
                    TimeUnit.HOURS.toMillis(2);
            // Day string in GMT taken from the shifted start time. For example, a start at 01:30
            // GMT falls back to 23:30 of the previous day, so that day's string is used.
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyy", Locale.UK);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            String date = sdf.format(time);
            // When both lists come from the cache, CURRENT runs first, so it can set
            // awaitingEpgEnd before NEXT reads it. Network replies may arrive in either order.
            loadEpg(date, Direction.CURRENT);
            loadEpg(date, Direction.NEXT);
        }
    }

    private Spanned buildTitle() {
        String title;
        if (channel.isVideo()) {
            String typeBtn = channel.isLive()
                ? "&nbsp;&nbsp;&nbsp;<font color=#FF9600>Live</font>"
                : "&nbsp;&nbsp;&nbsp;<font color=#D10101>R</font>";
            // An EPG start of 0 means no known start, so neither the time nor the closing font tag
            // is written. Otherwise the time closes the grey font opened just before it.
            String time = (channel.getEpgStart() == 0)
                    ? "" : formatTime(channel.getEpgStart()) + "</font>&nbsp;&nbsp;&nbsp;";
            title = channel.getName() + typeBtn +
                "&nbsp;&nbsp;&nbsp;<font color=#B5B5B5>" + time + channel.getEpgProgname();
        } else {
            title = channel.getName();
        }
        return Html.fromHtml(title);
    }

    /**
     * Takes Unix seconds and multiplies by 1000 for Date. The result is formatted in the device's
     * default zone and locale; for example, 3600 gives 01:00 in a GMT zone.
     */
    public static String formatTime(long seconds) {
        Date date = new Date(seconds * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");  // the format of your date
        return sdf.format(date);
    }

    @Override
    public final String getUrl() {
        return channel.getUrl();
    }

    @Override
    public final Channel getChannel() {
        return channel;
    }

    @Override
    public final void updateFromUrl(Channel channel, ChannelUrl channelUrl) {
        // Programme data from the URL reply is applied only when start, next and name are all
        // present, otherwise the earlier EPG values stay. The URL itself is always replaced.
        if (channelUrl.getStart() != 0 && channelUrl.getNext() != 0
                && !TextUtils.isEmpty(channelUrl.getProgName())) {
            channel.setEpgStart(channelUrl.getStart());
            channel.setEpgEnd(channelUrl.getNext());
            channel.setEpgProgname(channelUrl.getProgName());
        }
        channel.setUrl(AppUtils.fixUrl(channelUrl.getUrl()));
        this.channel = channel;
        titleView.setText(buildTitle());
    }

    @Override
    public final void updateFromEpg(Channel channel, EpgItemRealm start, EpgItemRealm next,
                                    ChannelUrl channelUrl) {
        channel.setEpgStart(start.getUtStart());
        // The following item's start becomes this programme's end.
        channel.setEpgEnd(next.getUtStart());
        channel.setEpgProgname(start.getProgramName());
        // A null channelUrl keeps the channel's existing URL.
        if (channelUrl != null) {
            channel.setUrl(AppUtils.fixUrl(channelUrl.getUrl()));
        }
        this.channel = channel;
        titleView.setText(buildTitle());
    }

    private void loadEpg(String date, Direction direction) {
        // The cache lookup and the response handler both use this shifted date, so a fetched list
        // is saved under the key that was looked up.
        date = AppUtils.shiftDate(direction, date);
        EpgRealm epgRealm = RealmCache.loadEpg(channel.getId(), date);
        // A missing or empty cached list counts as a miss and queues a request tagged "epg".
        // Cached lists go through storeEpg without being saved again.
        if (epgRealm == null || epgRealm.getEpgItems().isEmpty()) {
            KartinaRequest<Epg> epgRequest = new KartinaRequest<>(
                    AppUtils.getEpgUrl(), Epg.class,
                    buildEpgParams(channel, date),
                    new EpgResponseHandler(this, direction, date),
                    new EpgErrorListener(this));
            KartinaApp.getInstance().addToRequestQueue(epgRequest, "epg");
        } else {
            storeEpg(direction, epgRealm.getEpgItems(), date, false);
        }
    }

    void storeEpg(Direction direction, RealmList<EpgItemRealm> epg, String date,
                  boolean saveToRealm) {
        // Lists with fewer than two items are skipped for end-time matching but can still be
        // saved.
        if (epg.size() >= 2) {
            // If the current programme is the last item of a PREVIOUS or CURRENT list, its end
            // must come from the first start in the following list.
            if ((direction == Direction.PREVIOUS || direction == Direction.CURRENT)
                    && channel.getEpgStart() == epg.get(epg.size() - 1).getUtStart()) {
                awaitingEpgEnd = true;
            }
            // Example: the current programme starts at 1000 and is last in its list. When a NEXT
            // list whose first start is 1800 arrives, the end becomes 1800 and the flag clears.
            // The list that sets the flag does not clear it.
            else if ((direction == Direction.CURRENT || direction == Direction.NEXT)
                    && !epg.isEmpty() && awaitingEpgEnd) {
                awaitingEpgEnd = false;
                channel.setEpgEnd(epg.get(0).getUtStart());
            }
        }
        if (saveToRealm) {
            EpgRealm epgRealm = new EpgRealm(channel.getId(), date, epg);
            // Empty lists are never written to the cache.
            if (!epg.isEmpty()) {
                RealmCache.saveEpg(epgRealm);
            }
        }
    }

    public static HashMap<String, String> buildEpgParams(Channel channel, String date) {
        HashMap<String, String> params = new HashMap<>();
        params.put("day", date);
        params.put("cid", String.valueOf(channel.getId()));
        params.put("timezone", "auto");
        return params;
    }

    /**
     * Fetches today's EPG in the background only when the cache holds no items. The reply is saved
     * by EpgStoreHandler and errors are dropped; a bare Channel carrying just the id is enough to
     * build the parameters.
     */
    static void preloadEpg(Activity activity, Channel channel) {
        String currentDate = AppUtils.formatDate(AppUtils.getCurrentTime());
        EpgRealm epgRealm = RealmCache.loadEpg(channel.getId(), currentDate);
        boolean epgInCache = (epgRealm != null && !epgRealm.getEpgItems().isEmpty());
        if (!epgInCache) {
            long id = channel.getId();
            KartinaRequest<Epg> epgRequest = new KartinaRequest<>(
                    AppUtils.getEpgUrl(), Epg.class,
                    buildEpgParams(new Channel((int) id), currentDate),
                    new EpgStoreHandler(activity, id, currentDate),
                    new NoopErrorListener());
            KartinaApp.getInstance().addToRequestQueue(epgRequest, "epg");
        }
    }

    /**
     * Falls back to "hls" whenever reading the setting throws.
     */
    static String getStreamStandard() {
        String standard;
        try {
            standard = KartinaApp.getSettings().getStreamStandard().getValue();
        } catch (Exception e) {
            standard = "hls";
        }
        return standard;
    }

}
