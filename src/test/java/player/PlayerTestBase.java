/*
 * Shared helpers for the player tests. ask sends one request through the app's request queue and
 * idles until the reply or error arrives; login stores the demo account; channels loads the list
 * the way screens do; and playChannel runs the same launch path a channel click uses, then builds
 * the started PlayerActivity from its intent. The launch helpers need the URL request made through
 * ask just before them, because they hand lastRequest to AppUtils. waitForReady reads the
 * activity's private player field and idles until ExoPlayer reports READY.
 */
package player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;

import tv.evrodor.KartinaApp;
import tv.evrodor.ServerTestBase;
import tv.evrodor.callback.ChannelFragmentCallbacks;
import tv.evrodor.entities.Channel;
import tv.evrodor.entities.TVItem;
import tv.evrodor.entities.login.Account;
import tv.evrodor.entities.login.ChannelUrl;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.utils.AppUtils;

/** Logs in to the server stand-in and starts the players through the app's launchers. */
abstract class PlayerTestBase extends ServerTestBase {

    /**
     * Overwritten by each ask call; launch code passes it on, so the URL request must be the last
     * ask before a launch.
     */
    KartinaRequest<?> lastRequest;

    /**
     * Pairs arguments as key then value, so params("cid", "5") gives {cid=5}; an odd count throws
     * ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps the later value.
     */
    static Map<String, String> params(String... keyValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    /** One API request through the app's KartinaRequest; waits for the reply. */
    <T> T ask(String url, Class<T> type, Map<String, String> params) {
        // A one-element array lets the callbacks write the reply, since captured locals must be
        // effectively final.
        Object[] reply = new Object[1];
        // The error listener fills the same slot, so a failure also ends the wait, and type.cast
        // then throws ClassCastException unless the error is of type T.
        KartinaRequest<T> request = new KartinaRequest<>(url, type, params, new ResponseHandler<T>() {
            @Override
            public void handleResponse(T response, KartinaRequest r) {
                reply[0] = response;
            }
        }, error -> reply[0] = error);
        lastRequest = request;
        KartinaApp.getInstance().addToRequestQueue(request, "test");
        // waitFor idles the main looper, which is where the queue delivers replies.
        waitFor(() -> reply[0] != null);
        return type.cast(reply[0]);
    }

    void login() {
        KartinaApp.setAccount(ask(AppUtils.getLoginUrl(), Account.class, params("login", "demo", "pass", "demo1234")));
    }

    FragmentActivity screen() {
        // A bare FragmentActivity, created and resumed, serves as the screen that launches the
        // player.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The channel list as the screens load it (kept in the cache too). */
    TVItem channels() {
        TVItem[] item = new TVItem[1];
        // The loader reports through a callback, so the result is caught in an array and waited
        // for.
        RealmCache.loadChannelsForActivity(screen(), loaded -> item[0] = loaded);
        waitFor(() -> item[0] != null);
        return item[0];
    }

    /** What a screen does on a channel click: asks for its URL and hands it to AppUtils.playChannel. */
    PlayerActivity playChannel(Channel channel, TVItem tvItem) {
        // The URL request comes first so lastRequest is this request when AppUtils.playChannel
        // gets it.
        ChannelUrl url = ask(AppUtils.getChannelUrlApi(), ChannelUrl.class, params("cid", "" + channel.getId()));
        FragmentActivity screen = screen();
        Fragment fragment = new Fragment();
        // commitNow attaches the host fragment at once, so it is in place before
        // AppUtils.playChannel uses it.
        screen.getSupportFragmentManager().beginTransaction().add(fragment, "host").commitNow();
        // Of the callbacks, only getSupportFragment returns a value; getFragment returns null and
        // onChannelSelected does nothing.
        AppUtils.playChannel(new ChannelFragmentCallbacks() {
            @Override
            public void onChannelSelected(Channel c, Channel last) {
            }

            @Override
            public Fragment getSupportFragment() {
                return fragment;
            }

            @Override
            public android.app.Fragment getFragment() {
                return null;
            }
        }, url, channel, tvItem, lastRequest);
        // Robolectric records the launch intent instead of starting an activity; the test builds
        // PlayerActivity from it.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        waitForReady(player);
        return player;
    }

    static SimpleExoPlayer playerOf(Object activity) {
        try {
            // getDeclaredField looks only at the activity's own class, so the player field must be
            // declared there and not in a superclass.
            java.lang.reflect.Field field = activity.getClass().getDeclaredField("player");
            field.setAccessible(true);
            return (SimpleExoPlayer) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void waitForReady(Object activity) {
        // The null check comes first because the player field may not be set yet when waiting
        // starts.
        waitFor(() -> playerOf(activity) != null && playerOf(activity).getPlaybackState() == ExoPlayer.STATE_READY);
    }
}
