package tv.evrodor.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.KeyEvent;
import android.view.KeyCharacterMap;
import android.view.ViewConfiguration;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import player.PlayerActivity;
import player.PlayerVodActivity;
import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.callback.ChannelFragmentCallbacks;
import tv.evrodor.entities.Channel;
import tv.evrodor.entities.TVItem;
import tv.evrodor.entities.login.ChannelUrl;
import tv.evrodor.entities.Error;
import tv.evrodor.persistence.Direction;
import tv.evrodor.util.LoginState;

/**
 * The app's helpers: middleware URLs, the clock (corrected by the server time), EPG day keys, settings,
 * error and progress display, analytics and the parent-code gate.
 */
public final class AppUtils {

    private static final String TAG = "AppUtils";
    private static final String DAY_KEY = "ddMMyy";

    /** Server clock minus device clock, ms. */
    private static long serverTimeOffset;
    private static ProgressDialog progress;

    private AppUtils() {
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Middleware URLs
    /////////////////////////////////////////////////////////////////////////////////////////////////

    private static String api(String method) {
        return KartinaApp.getMwUrl() + method;
    }

    public static String getLoginUrl() {
        return api("login");
    }

    public static String getSettingsUrl() {
        return api("settings");
    }

    public static String getSetSettingUrl() {
        return api("settings_set");
    }

    public static String getChannelListApiUrl() {
        return api("channel_list");
    }

    public static String getChannelUrlApi() {
        return api("get_url");
    }

    public static String getEpgUrl() {
        return api("epg");
    }

    public static String getLangsUrl() {
        return api("langs");
    }

    public static String getGenresUrl() {
        return api("vod_genres");
    }

    public static String getMegogoGenresUrl() {
        return api("mgg_genres");
    }

    public static String getVodListApiUrl() {
        return api("vod_list");
    }

    public static String getMegogoVodListUrl() {
        return api("mgg_list");
    }

    public static String getVodInfoUrl() {
        return api("vod_info");
    }

    public static String getMegogoVodInfoUrl() {
        return api("mgg_info");
    }

    public static String getFavoriteVodListUrl() {
        return api("vod_favlist");
    }

    public static String getMegogoFavoriteListUrl() {
        return api("mgg_favlist");
    }

    public static String getVodStreamUrl() {
        return api("vod_geturl");
    }

    public static String getMegogoVodStreamUrl() {
        return api("mgg_geturl");
    }

    public static String getAddFavoriteUrl() {
        return api("vod_favadd");
    }

    public static String getMegogoAddFavoriteUrl() {
        return api("mgg_favadd");
    }

    public static String getRemoveFavoriteUrl() {
        return api("vod_favsub");
    }

    public static String getMegogoRemoveFavoriteUrl() {
        return api("mgg_favsub");
    }

    public static String getMessagesUrl() {
        return api("messages");
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Time and EPG days
    /////////////////////////////////////////////////////////////////////////////////////////////////

    /** Keeps the difference to the server clock (unix seconds; 0 = not sent). */
    public static void setServerTime(long serverTime) {
        if (serverTime > 0) {
            serverTimeOffset = TimeUnit.SECONDS.toMillis(serverTime) - System.currentTimeMillis();
        }
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis() + serverTimeOffset;
    }

    public static long getNowSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(getCurrentTime());
    }

    /** EPG day key (ddMMyy) of a time in ms. */
    public static String formatDate(long millis) {
        return new SimpleDateFormat(DAY_KEY, KartinaApp.getLocale()).format(new Date(millis));
    }

    public static String formatDate(Date date) {
        return formatDate(date.getTime());
    }

    /** EPG day key (ddMMyy) of a time in unix seconds. */
    public static String formatDateSeconds(long seconds) {
        return formatDate(TimeUnit.SECONDS.toMillis(seconds));
    }

    /** Start of the day of an EPG day key, ms; the current time when the key cannot be parsed. */
    public static long parseDate(String day) {
        try {
            return new SimpleDateFormat(DAY_KEY, KartinaApp.getLocale()).parse(day).getTime();
        } catch (ParseException e) {
            return getCurrentTime();
        }
    }

    public static String shiftDate(Direction direction, String day) {
        int days = direction == Direction.PREVIOUS ? -1 : direction == Direction.NEXT ? 1 : 0;
        return formatDate(parseDate(day) + TimeUnit.DAYS.toMillis(days));
    }

    /** Day label shown in the date lists. */
    public static String formatDateLabel(long millis) {
        return new SimpleDateFormat("EEE, d MMMM", KartinaApp.getLocale()).format(new Date(millis));
    }

    /** Programme start, HH:mm, from unix seconds. */
    public static String formatTimeOfDay(long seconds) {
        return new SimpleDateFormat("HH:mm", KartinaApp.getLocale())
                .format(new Date(TimeUnit.SECONDS.toMillis(seconds)));
    }

    /** A duration or position in ms as [-][h:]mm:ss. */
    public static String formatTime(long millis) {
        long seconds = Math.abs(millis) / 1000;
        String sign = millis < 0 ? "-" : "";
        if (seconds >= 3600) {
            return String.format(KartinaApp.getLocale(), "%s%d:%02d:%02d", sign, seconds / 3600,
                    seconds / 60 % 60, seconds % 60);
        }
        return String.format(KartinaApp.getLocale(), "%s%02d:%02d", sign, seconds / 60, seconds % 60);
    }

    /** Time shift in ms as "-01:30" or "01:30": showChannelChange adds the "+" itself. */
    public static String formatTimeShift(long millis) {
        return formatTime(millis);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Settings
    /////////////////////////////////////////////////////////////////////////////////////////////////

    public static void saveBoolean(String key, boolean value) {
        KartinaApp.getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void saveString(String key, String value) {
        KartinaApp.getPreferences().edit().putString(key, value).apply();
    }

    public static int getIntSetting(int key) {
        return KartinaApp.getPreferences().getInt(KartinaApp.getInstance().getString(key), 0);
    }

    public static boolean getBooleanSetting(int key) {
        return KartinaApp.getPreferences().getBoolean(KartinaApp.getInstance().getString(key), false);
    }

    public static void setBooleanSetting(int key, boolean value) {
        saveBoolean(KartinaApp.getInstance().getString(key), value);
    }

    /** UI language for the middleware's lang parameter. */
    public static String getLanguage() {
        return KartinaApp.getLocale().getLanguage();
    }

    /** Device id sent as cli_serial and shown on the account screens. */
    public static String getSerial() {
        String serial = Settings.Secure.getString(KartinaApp.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return serial == null ? "" : serial;
    }

    /** versionName, versionCode. */
    public static Pair<String, String> getAppVersion(Activity activity) {
        return VersionUtils.getVersion(activity);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Errors and progress
    /////////////////////////////////////////////////////////////////////////////////////////////////

    private static Activity activityOf(Object host) {
        if (host instanceof Activity) {
            return (Activity) host;
        }
        if (host instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) host).getActivity();
        }
        if (host instanceof android.app.Fragment) {
            return ((android.app.Fragment) host).getActivity();
        }
        return null;
    }

    private static void showMessage(Object host, String message) {
        Activity activity = activityOf(host);
        if (activity == null || !activity.isFinishing()) {
            KartinaApp.showToast(message);
        }
    }

    /**
     * Checks a reply's API error: hides the progress, shows the error's message if there is one.
     *
     * @return true when the reply carries an error (the caller stops)
     */
    public static boolean handleError(Object host, Error error, Request<?> request) {
        hideProgress();
        if (error == null) {
            return false;
        }
        Log.w(TAG, "API error " + error.getCode() + ": " + error.getMessage());
        showMessage(host, TextUtils.isEmpty(error.getMessage())
                ? KartinaApp.getInstance().getString(R.string.network_error) : error.getMessage());
        return true;
    }

    public static boolean handleError(Object host, Error error, Request<?> request,
                                      SwipeRefreshLayout refresh) {
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        return handleError(host, error, request);
    }

    /** Reports a failed request (no reply, HTTP error, unreadable reply). */
    public static void handleVolleyError(Object host, VolleyError error) {
        hideProgress();
        Log.w(TAG, "request failed", error);
        showMessage(host, KartinaApp.getInstance().getString(R.string.network_error));
    }

    public static void handleVolleyError(Object host, VolleyError error, SwipeRefreshLayout refresh) {
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
        handleVolleyError(host, error);
    }

    /** Shows a progress dialog, closable with Back, until the reply is handled (handleError / handleVolleyError). */
    public static void showProgress(Activity activity, boolean showAnimation) {
        hideProgress();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        progress = new ProgressDialog(activity);
        progress.setCancelable(true);
        progress.show();
    }

    public static void hideProgress() {
        if (progress != null) {
            if (progress.isShowing()) {
                try {
                    progress.dismiss();
                } catch (IllegalArgumentException e) {
                    // the activity's window is already gone
                }
            }
            progress = null;
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Analytics (no analytics library: logged only)
    /////////////////////////////////////////////////////////////////////////////////////////////////

    public static void trackScreen(ScreenName screen) {
        Log.i(TAG, "screen " + screen);
    }

    public static void trackLogin(ScreenName screen, LoginState state) {
        Log.i(TAG, "login " + state + " on " + screen);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Channels and playback
    /////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Parent-code gate (parent modes: 0 never ask, 1 ask once, 2 ask every time): for a protected channel
     * whose code must be asked the host shows its code dialog.
     *
     * @return true when the dialog was shown (the caller stops)
     */
    public static boolean checkProtectedChannel(ChannelFragmentCallbacks host, Channel channel,
                                                Channel previous, SharedPreferences prefs) {
        if (!channel.isProtected()) {
            return false;
        }
        int parentMode = prefs.getInt(KartinaApp.getInstance().getString(R.string.parent_mode_key), 1);
        if (parentMode != 0 && (parentMode >= 2 || prefs.getBoolean("askParentCode", true))) {
            host.onChannelSelected(channel, previous);
            return true;
        }
        return false;
    }

    /**
     * Starts the channel player with the channel (its stream URL set from the reply) and the channel list; a
     * protected channel (URL "protected") asks the host for the parent code instead.
     */
    public static void playChannel(ChannelFragmentCallbacks host, ChannelUrl channelUrl, Channel channel,
                                   TVItem tvItem, Request<?> request) {
        if (handleError(host, channelUrl.getError(), request)) {
            return;
        }
        if (channelUrl.getUrl().contains("protected")) {
            host.onChannelSelected(channel, null);
            return;
        }
        Activity activity = host.getSupportFragment() != null ? host.getSupportFragment().getActivity()
                : host.getFragment().getActivity();
        channel.setUrl(fixUrl(channelUrl.getUrl()));
        activity.startActivity(new Intent(activity, PlayerActivity.class)
                .putExtra("channel", channel)
                .putExtra("tvItem", tvItem));
    }

    /** Starts the film player on the reply's stream URL, titled with the film's name. */
    public static void playVod(Activity activity, ChannelUrl channelUrl, Request<?> request, String filmName) {
        if (handleError(activity, channelUrl.getError(), request)) {
            return;
        }
        activity.startActivity(new Intent(activity, PlayerVodActivity.class)
                .putExtra("path", fixUrl(channelUrl.getUrl()))
                .putExtra("info", filmName));
    }

    /** Stream URL without the player options the middleware appends after a space. */
    public static String fixUrl(String url) {
        int options = url.indexOf(' ');
        return options < 0 ? url : url.substring(0, options);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Views and system
    /////////////////////////////////////////////////////////////////////////////////////////////////

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** True when the device shows on-screen navigation keys (no hardware menu or back key). */
    public static boolean hasNavigationBar() {
        return !ViewConfiguration.get(KartinaApp.getInstance()).hasPermanentMenuKey()
                && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }

    public static boolean supportsTransitions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean canWriteSettings(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }

    public static void requestWriteSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }
}
