/*
 * Shared helpers for the TV screen tests. login sends a request through the app's Volley queue and
 * returns only once the account is saved; content, click and nextStarted idle or poll the
 * Robolectric main looper so queued fragment work and started intents are visible; headers and
 * items read the ListRow adapters the screens build. captureRequests must run before requests is
 * filled, as it adds the listener that records into it.
 */
package tv.evrodor.tv;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;

import com.android.volley.RequestQueue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.ServerTestBase;
import tv.evrodor.entities.login.Account;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.utils.AppUtils;

/** Logs in on the stub server and drives the leanback screens the way their listeners are joined. */
abstract class TvTestBase extends ServerTestBase {

    /** URL and body of each request finished since captureRequests() was called. */
    final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    /**
     * The handler saves the account to RealmCache and fills the one-element array, which waitFor
     * polls; an error response throws AssertionError from the error callback instead.
     */
    void login(String user, String pass) {
        Map<String, String> params = new HashMap<>();
        params.put("login", user);
        params.put("pass", pass);
        Account[] account = new Account[1];
        KartinaApp.getInstance().addToRequestQueue(new KartinaRequest<>(AppUtils.getLoginUrl(), Account.class, params,
                new ResponseHandler<Account>() {
                    @Override
                    public void handleResponse(Account response, KartinaRequest request) {
                        RealmCache.saveAccount(response);
                        account[0] = response;
                    }
                }, error -> { throw new AssertionError(error); }), "login");
        waitFor(() -> account[0] != null);
    }

    /**
     * Reaches the app's private requestQueue by reflection and records each finished request as
     * its URL, a question mark and its body; a second call adds a second listener, so each request
     * is then recorded twice.
     */
    void captureRequests() throws Exception {
        Field field = KartinaApp.class.getDeclaredField("requestQueue");
        field.setAccessible(true);
        ((RequestQueue) field.get(KartinaApp.getInstance())).addRequestFinishedListener(request -> {
            try {
                // A null body makes new String throw, which surfaces as an AssertionError; the
                // body is decoded with the platform charset.
                requests.add(request.getUrl() + "?" + new String(request.getBody()));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T content(Activity activity) {
        // Running the queued main-looper work first lets pending fragment transactions attach; the
        // cast is unchecked, so a wrong fragment type fails only where the caller assigns the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
        return (T) activity.getFragmentManager().findFragmentById(R.id.content);
    }

    static List<String> headers(ObjectAdapter rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) names.add(((Row) rows.get(i)).getHeaderItem().getName());
        return names;
    }

    static ObjectAdapter items(ObjectAdapter rows, int row) {
        return ((ListRow) rows.get(row)).getAdapter();
    }

    /** A click on the card of item: the screen's listener gets a card made by the row's presenter. */
    static void click(OnItemViewClickedListener listener, ObjectAdapter items, Object item, Row row, Activity activity) {
        Presenter presenter = items.getPresenter(item);
        Presenter.ViewHolder card = presenter.onCreateViewHolder(new FrameLayout(activity));
        presenter.onBindViewHolder(card, item);
        // The row view holder is passed as null, so a listener under test must not need it.
        listener.onItemClicked(card, item, null, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted(Activity activity) {
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started activity is handed
        // out once.
        waitFor(() -> (intent[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(intent[0]);
        return intent[0];
    }
}
