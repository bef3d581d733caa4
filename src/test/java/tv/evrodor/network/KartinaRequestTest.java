/*
 * Runs login and channel loading against the test server from ServerTestBase. login queues a
 * KartinaRequest for the login URL with login and pass parameters, waits until the response
 * handler has filled a one-slot array, and stores the account with RealmCache.saveAccount. The
 * channel load then reads the session from RealmCache, as the second test shows by saving a stale
 * sid and getting a toast and no channels. The first test checks the parsed account, the loaded
 * groups against the cached copy, and a group's icon after a parcel round trip.
 */
package tv.evrodor.network;

import android.app.Activity;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import tv.evrodor.KartinaApp;
import tv.evrodor.ServerTestBase;
import tv.evrodor.entities.Group;
import tv.evrodor.entities.TVItem;
import tv.evrodor.entities.login.Account;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.utils.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class KartinaRequestTest extends ServerTestBase {

    /** Logs in through a KartinaRequest and keeps the account as the app does (RealmCache.saveAccount). */
    public static Account login(String login, String pass) {
        // A one-element array lets the anonymous handler, which can only capture effectively final
        // locals, hand the account back, and waitFor polls until slot 0 is set.
        Account[] reply = new Account[1];
        Map<String, String> params = new HashMap<>();
        params.put("login", login);
        params.put("pass", pass);
        // The error listener throws, so a failed login fails the test instead of leaving waitFor
        // polling for a reply that never comes.
        KartinaApp.getInstance().addToRequestQueue(new KartinaRequest<>(AppUtils.getLoginUrl(), Account.class, params,
                new ResponseHandler<Account>() {
                    @Override
                    public void handleResponse(Account account, KartinaRequest request) {
                        reply[0] = account;
                    }
                }, error -> { throw new AssertionError(error); }), "login");
        waitFor(() -> reply[0] != null);
        RealmCache.saveAccount(reply[0]);
        return reply[0];
    }

    private static TVItem[] loadChannels(Activity activity) {
        TVItem[] reply = new TVItem[1];
        // The callback fills slot 0 on success, but the array is returned at once, so callers must
        // wait on it; on an error it stays null, as the second test asserts.
        RealmCache.loadChannelsForActivity(activity, item -> reply[0] = item);
        return reply;
    }

    @Test
    public void replyBecomesEntityAndSessionIdGoesUnderItsName() {
        Account account = login("demo", "demo1234");
        assertNull(account.getError());
        assertEquals("demo", account.getAccountInfo().getLogin());
        assertEquals("MW_SSID", account.getSidName());
        assertTrue(account.getServices().hasVod());

        TVItem[] reply = loadChannels(Robolectric.setupActivity(Activity.class));
        waitFor(() -> reply[0] != null);
        assertFalse(reply[0].getGroups().isEmpty());
        assertFalse(reply[0].getGroups().get(0).getChannels().isEmpty());
        // The loaded group count must equal the one in RealmCache.getTvItem, so the load also
        // writes the cache.
        assertEquals(reply[0].getGroups().size(), RealmCache.getTvItem().getGroups().size());

        // a group handed on in a parcel keeps its icon
        Parcel parcel = Parcel.obtain();
        reply[0].getGroups().get(0).writeToParcel(parcel, 0);
        // The parcel is rewound to 0 before reading; otherwise createFromParcel would start after
        // the data just written.
        parcel.setDataPosition(0);
        assertEquals("img/group/1.png", Group.CREATOR.createFromParcel(parcel).getIcon());
    }

    @Test
    public void errorObjectStopsAtTheErrorCheck() {
        // Only sid and sid_name are set, so the channel request goes out with a stale session and
        // the server answers with an error object.
        RealmCache.saveAccount(new Gson().fromJson("{\"sid\":\"stale\",\"sid_name\":\"MW_SSID\"}", Account.class));
        ShadowToast.reset();
        TVItem[] reply = loadChannels(Robolectric.setupActivity(Activity.class));
        // The test waits on the toast, not on the reply, because an error never fills the reply.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No valid session, log in again", ShadowToast.getTextOfLatestToast());
        assertNull(reply[0]);
    }
}
