/*
 * Application subclass that holds process-wide services behind static accessors. onCreate sets the
 * static instance, configures the default Realm with a schema version and a migration, and creates
 * one Volley request queue. Every static helper that reads instance (preferences, resources,
 * toasts, data sources) depends on onCreate having run first. The logged-in Account is held in a
 * static field that is loaded lazily from Realm and replaced or reset by setAccount and
 * clearAccount, and settings are read through it. It also builds ExoPlayer data source factories
 * that share one user agent and an optional bandwidth meter.
 */
package tv.evrodor;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Locale;

import tv.chitram.mobile.R;
import tv.evrodor.database.migration.SchemaMigration;
import tv.evrodor.entities.login.Account;
import tv.evrodor.entities.login.Settings;

public class KartinaApp extends Application {

    /**
     * Realm compares this number with the version stored in the database file, so raising it needs
     * SchemaMigration to handle the step from the previous version.
     */
    private static final long SCHEMA_VERSION = 2;

    private static KartinaApp instance;
    private static Account account;

    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Reset on each process start, so the first getAccount call reads from Realm instead of
        // using a copy left from earlier.
        account = null;
        // Realm must be initialised before any Realm.getDefaultInstance call, including the one in
        // getAccount.
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(SCHEMA_VERSION)
                .migration(new SchemaMigration())
                .build());
        requestQueue = Volley.newRequestQueue(this);
    }

    public static KartinaApp getInstance() {
        return instance;
    }

    /**
     * The tag groups requests; for example, all EPG loads use "epg", so one group can be cancelled
     * together with RequestQueue.cancelAll(tag).
     */
    public void addToRequestQueue(Request<?> request, String tag) {
        request.setTag(tag);
        requestQueue.add(request);
    }

    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(instance);
    }

    /** The logged-in account; read back from Realm when no copy is held. */
    public static Account getAccount() {
        if (account == null) {
            Realm realm = Realm.getDefaultInstance();
            Account stored = realm.where(Account.class).findFirst();
            if (stored != null) {
                // A detached copy is kept so it stays usable after the Realm is closed below. When
                // no account is stored the field stays null, so each later call queries Realm
                // again.
                account = realm.copyFromRealm(stored);
            }
            realm.close();
        }
        return account;
    }

    public static void setAccount(Account newAccount) {
        account = newAccount;
    }

    public static void clearAccount() {
        account = null;
    }

    public static Settings getSettings() {
        Account current = getAccount();
        // Null when there is no account, so callers must handle it;
        // ChannelOverlay.getStreamStandard does this by catching the exception and falling back to
        // "hls".
        return current == null ? null : current.getSettings();
    }

    /** Middleware base URL (ends with '/'), chosen in the settings. */
    public static String getMwUrl() {
        // Falls back to the first entry of R.array.mw_url_values when no URL has been saved under
        // the key.
        return getPreferences().getString(instance.getString(R.string.mw_url_key),
                instance.getResources().getStringArray(R.array.mw_url_values)[0]);
    }

    public static Locale getLocale() {
        return instance.getResources().getConfiguration().locale;
    }

    public static boolean isTablet() {
        // Masks out the size bits of screenLayout; both LARGE and XLARGE pass, because XLARGE is
        // the higher value.
        return (instance.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Three-pane player EPG: a tablet in landscape. */
    public static boolean checkTabletLayout() {
        return isTablet() && instance.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static Resources getAppResources() {
        // Returns null instead of throwing when it is called before onCreate has set instance.
        return instance == null ? null : instance.getResources();
    }

    public static void showSnackbar(Activity activity, String message) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    public static void showToast(String message) {
        Toast.makeText(instance, message, Toast.LENGTH_SHORT).show();
    }

    /** The players' data sources; bandwidthMeter (or null) hears their transfers. */
    public DataSource.Factory createDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // DefaultDataSourceFactory opens local, asset and content URIs itself and passes network
        // URIs to the HTTP factory; both report to the same meter.
        return new DefaultDataSourceFactory(this, bandwidthMeter, createHttpDataSourceFactory(bandwidthMeter));
    }

    public static HttpDataSource.Factory createHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // Util.getUserAgent adds device and library details to the app name, so each HTTP request
        // carries them.
        return new DefaultHttpDataSourceFactory(Util.getUserAgent(instance, instance.getString(R.string.app_name)),
                bandwidthMeter);
    }
}
