package tv.evrodor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;
import tv.chitram.mobile.R;

/**
 * Base of the tests that talk to the API server stand-in (stubs/server): one server per JVM, started
 * on a free port when first needed; before each test pref mw_url_key points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    /** Base URL of the server (ends with '/'); kept in a system property so every sandbox shares it. */
    protected static synchronized String serverUrl() {
        String url = System.getProperty("stub.server.url");
        if (url == null) {
            url = ApiServer.start(0).baseUrl();
            System.setProperty("stub.server.url", url);
        }
        return url;
    }

    @Before
    public void pointAppAtServer() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.mw_url_key), serverUrl()).commit();
    }

    /** Idles the main looper until the condition holds (replies arrive from Volley's threads); ~10 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
