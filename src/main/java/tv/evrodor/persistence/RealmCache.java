/*
 * Gives the app static Realm helpers that share one lazily opened Realm instance. It also starts
 * channel and favourites network requests whose listeners write the replies back into Realm. Most
 * queries return live managed objects; getChannel and getFavoriteGroup return detached copies.
 * Instances, made only through createDimmer, are a separate tool: a dim-mask Paint whose alpha
 * moves between the theme's dimmed and active fractions. Programme-guide lookups only accept days
 * stored within the last six hours. Call close() to release the shared instance; any helper
 * reopens it when needed.
 */
package tv.evrodor.persistence;

import tv.evrodor.utils.AppUtils;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.Channel;
import tv.evrodor.entities.FavoriteChannel;
import tv.evrodor.entities.FavoriteMggVideo;
import tv.evrodor.entities.FavoriteVideo;
import tv.evrodor.entities.Group;
import tv.evrodor.entities.TVItem;
import tv.evrodor.entities.TVItemRealm;
import tv.evrodor.entities.Vod;
import tv.evrodor.entities.VodItem;
import tv.evrodor.entities.login.Account;
import tv.evrodor.entities.realm.EpgItemRealm;
import tv.evrodor.entities.realm.EpgRealm;
import tv.evrodor.network.KartinaRequest;

public class RealmCache {
    /**
     * Shared by every static helper and null after close(). A Realm instance is tied to the thread
     * that opened it, so the synchronous helpers must run on that thread.
     */
    private static Realm realm;
    /**
     * Alpha in the 0..255 range, taken from currentLevel.
     */
    private int alpha;
    private float currentLevel;
    private final Paint paint;
    /**
     * dimmedLevel and activeLevel are both clamped to 0..1 in the constructor.
     */
    private final float dimmedLevel;
    private final float activeLevel;

    /**
     * Only the red, green and blue parts of dimColor are kept; alpha is set by setDimLevel
     * instead.
     */
    private RealmCache(int dimColor, float activeLevel, float dimmedLevel) {
        activeLevel = activeLevel > 1 ? 1 : activeLevel;
        activeLevel = activeLevel < 0 ? 0 : activeLevel;
        dimmedLevel = dimmedLevel > 1 ? 1 : dimmedLevel;
        dimmedLevel = dimmedLevel < 0 ? 0 : dimmedLevel;
        paint = new Paint();
        paint.setColor(Color.rgb(Color.red(dimColor), Color.green(dimColor), Color.blue(dimColor)));
        this.activeLevel = activeLevel;
        this.dimmedLevel = dimmedLevel;
        // Level 1 makes currentLevel equal activeLevel, so a new dimmer starts at its active
        // level.
        setDimLevel(1f);
    }

    /**
     * Queues a channel-list request with icon=1 under the tag "channels". ChannelResponseListener
     * caches the reply and passes it to callback. Errors go to ChannelErrorListener with the same
     * fragment and refresh layout.
     */
    public static void loadChannels(Fragment fragment, TvItemListener callback,
                                    SwipeRefreshLayout swipe) {
        Map<String, String> params = new HashMap<>();
        params.put("icon", "1");
        KartinaRequest<TVItem> requestLoadList = new KartinaRequest<>(AppUtils.getChannelListApiUrl(),
                TVItem.class,
                params,
                new ChannelResponseListener(fragment, swipe, callback),
                new ChannelErrorListener(fragment, swipe));
        KartinaApp.getInstance().addToRequestQueue(requestLoadList, "channels");
    }

    /**
     * Sends the same request as loadChannels for a caller that has an activity and no refresh
     * layout.
     */
    public static void loadChannelsForActivity(Activity activity, TvItemListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("icon", "1");
        KartinaRequest<TVItem> requestLoadList = new KartinaRequest<>(AppUtils.getChannelListApiUrl(),
                TVItem.class,
                params,
                new ChannelActivityResponseListener(activity, callback),
                new ChannelActivityErrorListener(activity));
        KartinaApp.getInstance().addToRequestQueue(requestLoadList, "channels");
    }

    /**
     * Reads the overlay dim colour and the active and dimmed fractions from the Leanback theme.
     * The library's own colour and fraction resources are the defaults when the theme does not set
     * them. The typed array is recycled before the dimmer is built.
     */
    public static RealmCache createDimmer(Context context) {
        TypedArray a = context.obtainStyledAttributes(androidx.leanback.R.styleable.LeanbackTheme);
        int maskColor = a.getColor(androidx.leanback.R.styleable.LeanbackTheme_overlayDimMaskColor,
                context.getResources().getColor(R.color.lb_view_dim_mask_color));
        // With base and pbase both 1, getFraction returns the plain fraction, so a value of 50%
        // gives 0.5.
        float activeLevel = a.getFraction(androidx.leanback.R.styleable.LeanbackTheme_overlayDimActiveLevel, 1, 1,
                context.getResources().getFraction(R.fraction.lb_view_active_level, 1, 0));
        float dimmedLevel = a.getFraction(androidx.leanback.R.styleable.LeanbackTheme_overlayDimDimmedLevel, 1, 1,
                context.getResources().getFraction(R.fraction.lb_view_dimmed_level, 1, 1));
        a.recycle();
        return new RealmCache(maskColor, activeLevel, dimmedLevel);
    }

    /**
     * Linear blend: level 0 gives dimmedLevel and level 1 gives activeLevel. Example: dimmed 0.2,
     * active 0.8 and level 0.5 give 0.2 + 0.6 * 0.5 = 0.5, and alpha (int)(0.5 * 255) = 127.
     */
    public void setDimLevel(float level) {
        currentLevel = dimmedLevel + (activeLevel - dimmedLevel) * level;
        alpha = (int) (currentLevel * 255);
        paint.setAlpha(alpha);
    }

    public Paint getPaint() {
        return paint;
    }

    /**
     * Sets the shared instance directly. getRealm opens it lazily as well, so calling this first
     * is optional.
     */
    public static void open() {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Clearing the field makes the next helper call open a new instance instead of using the
     * closed one.
     */
    public static void close() {
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    /**
     * Runs a blocking transaction on the shared instance.
     */
    public static void saveEpg(EpgRealm epgRealm) {
        getRealm().executeTransaction(new SaveEpgTransaction(epgRealm));
    }

    /**
     * Finds the cached guide for one channel and day using the composite key channel + "|" +
     * dateKey; channel 7 gives "7|" followed by the date key. It returns null unless the record
     * was modified later than the current time minus 6 * 3600 * 1000, which is six hours in
     * milliseconds.
     */
    public static EpgRealm loadEpg(long channel, String dateKey) {
        return getRealm().where(EpgRealm.class)
                .equalTo("idChannelDate", channel + "|" + dateKey)
                .greaterThan("modified", AppUtils.getCurrentTime() - 6 * 3600 * 1000)
                .findFirst();
    }

    /**
     * Returns at once; the transaction runs on a background thread and its result goes to
     * callback.
     */
    public static void findFavoriteChannel(long idChannel, FavoriteChannelCallback callback) {
        getRealm().executeTransactionAsync(new FindFavoriteChannelTransaction(callback, idChannel));
    }

    /**
     * Synchronous lookup by channel id; null when no favourite record has that id.
     */
    public static FavoriteChannel getFavoriteChannel(long idChannel) {
        return getRealm().where(FavoriteChannel.class)
                .equalTo("idChannel", idChannel)
                .findFirst();
    }

    /**
     * Blocking write of the record together with its list position.
     */
    public static void updateFavoriteChannel(int position, FavoriteChannel realmChannel) {
        getRealm().executeTransaction(new SaveFavoriteChannelTransaction(realmChannel, position));
    }

    public static void removeFavoriteChannel(FavoriteChannel item) {
        getRealm().executeTransaction(new DeleteFavoriteChannelTransaction(item));
    }

    /**
     * Hands the whole list to an asynchronous transaction, so the method returns before anything
     * is written.
     */
    static void saveFavoriteMggVodItems(ArrayList<VodItem> vodList) {
        getRealm().executeTransactionAsync(new ReplaceFavoriteMggVideosTransaction(vodList));
    }

    public static FavoriteMggVideo getFavoriteMggVideo(long idVideo) {
        return getRealm().where(FavoriteMggVideo.class)
                .equalTo("idVideo", idVideo)
                .findFirst();
    }

    /**
     * Blocking write of the record together with its list position.
     */
    public static void updateFavoriteMggVideo(int position, FavoriteMggVideo realmVideo) {
        getRealm().executeTransaction(new SaveFavoriteMggVideoTransaction(realmVideo, position));
    }

    public static void removeFavoriteMggVideo(FavoriteMggVideo item) {
        getRealm().executeTransaction(new DeleteFavoriteMggVideoTransaction(item));
    }

    /**
     * Asynchronous, like saveFavoriteMggVodItems: the list is written after this method returns.
     */
    public static void saveFavoriteVodItems(ArrayList<VodItem> watchingVideos) {
        getRealm().executeTransactionAsync(new ReplaceFavoriteVideosTransaction(watchingVideos));
    }

    public static FavoriteVideo getFavoriteVideo(long idVideo) {
        return getRealm().where(FavoriteVideo.class)
                .equalTo("idVideo", idVideo)
                .findFirst();
    }

    /**
     * Blocking write of the record together with its list position.
     */
    public static void updateFavoriteVideo(int position, FavoriteVideo realmVideo) {
        getRealm().executeTransaction(new SaveFavoriteVideoTransaction(realmVideo, position));
    }

    public static void removeFavoriteVideo(FavoriteVideo item) {
        getRealm().executeTransaction(new DeleteFavoriteVideoTransaction(item));
    }

    /**
     * The query has no filter, so it returns the first stored TVItemRealm, or null when none has
     * been saved.
     */
    public static TVItemRealm getTvItem() {
        return getRealm().where(TVItemRealm.class)
                .findFirst();
    }

    /**
     * Newest first by dateAdded. The results are live and reflect later changes for as long as the
     * shared instance stays open.
     */
    public static RealmResults<FavoriteChannel> getFavoriteChannelsSorted() {
        return getRealm().where(FavoriteChannel.class)
                .findAllSorted("dateAdded", Sort.DESCENDING);
    }

    /**
     * Asynchronous, so a getTvItem call made right afterwards may not see this record yet.
     */
    public static void saveTvItem(TVItemRealm realmObject) {
        getRealm().executeTransactionAsync(new SaveTvItemTransaction(realmObject));
    }

    /**
     * Returns before the transaction runs.
     */
    public static void clearPending() {
        getRealm().executeTransactionAsync(new DeleteOldEpgTransaction());
    }

    /**
     * Package-private and asynchronous, so it returns before the transaction runs.
     */
    static void resetTimeShift() {
        getRealm().executeTransactionAsync(new ClearEpgTransaction());
    }

    /**
     * getRealm() is evaluated before the realm field is read in the argument, so the field is open
     * here. The copy is detached and stays usable after the instance closes.
     */
    public static Channel getChannel(int idChannel) {
        return getRealm().copyFromRealm(realm.where(Channel.class)
                .equalTo("id", idChannel)
                .findFirst());
    }

    /**
     * Only starts an asynchronous transaction with the context, item and callback, then returns
     * straight away.
     */
    public static void loadTvItem(Context context, TVItem tvItem, TvItemListener callback) {
        getRealm().executeTransactionAsync(new AddFavoriteGroupTransaction(context, tvItem, callback));
    }

    /**
     * The favourites group uses id 0. If it is missing, it is created inside a blocking
     * transaction with the localized favourites name. Either way the caller gets a detached copy,
     * so changing that copy does not change Realm.
     */
    public static Group getFavoriteGroup(Context context) {
        Group group;
        group = getRealm().where(Group.class)
                .equalTo("id", 0)
                .findFirst();
        if (group == null) {
            realm.beginTransaction();
            group = realm.copyFromRealm(realm.copyToRealmOrUpdate(new Group(0,
                    context.getString(R.string.favorite_group))));
            realm.commitTransaction();
        } else {
            group = realm.copyFromRealm(group);
        }
        return group;
    }

    /**
     * Opens the default Realm again whenever the field is null or the instance was closed, so
     * every helper works after close().
     */
    private static Realm getRealm() {
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        return realm;
    }

    /**
     * A null dateKey makes the search start from the day that contains time.
     */
    public static ArrayList<EpgItemRealm> getEpgItems(int channel, long time) {
        return findEpgItems(channel, null, time);
    }

    /**
     * Returns a two-element list: the programme running at time and the next one. It returns an
     * empty list if a day it needs is not cached, is older than six hours, or is empty. time is in
     * seconds, as the 24 * 3600 day steps show. It relies on each day's items being in start
     * order. When time falls before a day's first start or at or after its last start, it reads
     * the neighbouring day. The item remembered at the edge lets the pair span midnight.
     */
    private static ArrayList<EpgItemRealm> findEpgItems(int channel, String dateKey, long time) {
        String keyDate = dateKey;
        // the last programme of the day before and the first of the day after, once looked at: a time
        // between them lies in that last programme
        EpgItemRealm lastBefore = null;
        EpgItemRealm firstAfter = null;
        while (true) {
            if (keyDate == null) {
                keyDate = AppUtils.formatDateSeconds(time);
            }
            ArrayList<EpgItemRealm> pair = new ArrayList<>();
            EpgRealm epgRealm = getRealm().where(EpgRealm.class).equalTo("idChannelDate", channel + "|" + keyDate)
                    .greaterThan("modified", AppUtils.getCurrentTime() - 6 * 3600 * 1000)
                    .findFirst();

            // A missing or empty day ends the search, even if the neighbouring day was already
            // read.
            if (epgRealm == null || epgRealm.getEpgItems().isEmpty()) {
                return pair;
            }

            EpgItemRealm first = epgRealm.getEpgItems().get(0);
            EpgItemRealm last = epgRealm.getEpgItems().get(epgRealm.getEpgItems().size() - 1);
            // Example: at 00:30 a day whose first item starts at 06:00 is checked. The 06:00 item
            // is kept as firstAfter and the previous day is read. If that day's last item starts
            // at 23:00, the result is that 23:00 item and the 06:00 item.
            if (time < epgRealm.getEpgItems().get(0).getUtStart()) {
                // lastBefore is set only when the later day was read first, so this pairs the
                // later day's last item with this day's first item.
                if (lastBefore != null) {
                    pair.add(lastBefore);
                    pair.add(first);
                    return pair;
                }
                firstAfter = first;
                // Moving time back by one day in seconds gives the previous day's date key.
                keyDate = AppUtils.formatDateSeconds(time - 24 * 3600);
                continue;
            }

            // At or after the last start the programme running is this day's last item, but its
            // successor is on the next day. The next day is read unless its first item is already
            // known.
            if (time >= epgRealm.getEpgItems().get(epgRealm.getEpgItems().size() - 1)
                    .getUtStart()) {
                if (firstAfter != null) {
                    pair.add(last);
                    pair.add(firstAfter);
                    return pair;
                }
                lastBefore = last;
                // Moving time forward by one day in seconds gives the next day's date key.
                keyDate = AppUtils.formatDateSeconds(time + 24 * 3600);
                continue;
            }

            // Each check needs the next item's start, so the last index is skipped; a match means
            // start <= time < next start.
            for (int i = 0; i < epgRealm.getEpgItems().size(); i++) {
                if (i < epgRealm.getEpgItems().size() - 1) {
                    EpgItemRealm epgCurrent = epgRealm.getEpgItems().get(i);
                    EpgItemRealm epgNext = epgRealm.getEpgItems().get(i + 1);
                    if (time >= epgCurrent.getUtStart() && time < epgNext.getUtStart()) {
                        pair.add(epgCurrent);
                        pair.add(epgNext);
                        return pair;
                    }
                }
            }
            // Reached only when no neighbouring pair brackets time, for example when items are not
            // in start order. The list is then empty.
            return pair;
        }
    }

    /**
     * Sets the app-wide account first, then writes it through a separate Realm instance opened and
     * closed here, leaving the shared instance untouched.
     */
    public static void saveAccount(Account result) {
        KartinaApp.setAccount(result);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new SaveAccountTransaction(result));
        realm.close();
    }

    /**
     * Queues two requests that share one parameter map (page=1, nums=100). The favourite video
     * list is tagged "fav_list" and the mgg favourite list is tagged "fav_mgg_list", and each has
     * its own reply and error listeners.
     */
    public static void loadFavorites(Activity activity) {
        // load favorite video from server in background
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("nums", "100");
        // get favorite list
        KartinaRequest<Vod> requestLoadList = new KartinaRequest<>(AppUtils.getFavoriteVodListUrl(),
                Vod.class,
                params,
                new VodListCallback(activity),
                new IgnoreErrorListener());
        KartinaApp.getInstance().addToRequestQueue(requestLoadList, "fav_list");

        // get mgg list
        requestLoadList = new KartinaRequest<>(AppUtils.getMegogoFavoriteListUrl(),
                Vod.class,
                params,
                new VodCallback(activity),
                new SilentErrorListener());
        KartinaApp.getInstance().addToRequestQueue(requestLoadList, "fav_mgg_list");
    }
}
