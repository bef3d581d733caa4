/*
 * Sends form parameters by POST, adds the logged-in account's session id unless skipAuth is set,
 * and parses the JSON reply into the given class with Gson. Parsing runs on Volley's worker
 * thread; there, a BaseEntity reply also updates the stored server time and broadcasts its message
 * count locally. The parsed object is then handed to the ResponseHandler together with this
 * request, and failures go to the error listener.
 */
package tv.evrodor.network;

import tv.evrodor.utils.AppUtils;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import tv.evrodor.KartinaApp;
import tv.evrodor.entities.BaseEntity;
import tv.evrodor.entities.login.Account;
import tv.evrodor.utils.RealmStringListAdapter;
import tv.evrodor.utils.VersionUtils;

public final class KartinaRequest<T> extends Request<T> {

    private final ResponseHandler<T> callback;
    private final Class<T> responseClass;
    private final Map<String, String> params;
    private final boolean skipAuth;

    public KartinaRequest(String url,
                          Class<T> responseClass,
                          Map<String, String> params,
                          ResponseHandler<T> callback,
                          Response.ErrorListener errorListener) {
        this(url, responseClass, params, callback, errorListener, false);
    }

    public KartinaRequest(String url,
                          Class<T> responseClass,
                          Map<String, String> params,
                          ResponseHandler<T> callback,
                          Response.ErrorListener errorListener,
                          boolean skipAuth) {
        super(Method.POST, url, errorListener);
        this.responseClass = responseClass;
        this.callback = callback;
        this.skipAuth = skipAuth;
        // A null map is replaced so that getParams can always put into it; a non-null map is
        // stored as given, so the session entry added later ends up in the caller's map.
        this.params = params == null ? new HashMap<String, String>() : params;
        // 20 000 ms per attempt, 3 retries and a backoff multiplier of 0, so the timeout stays at
        // 20 s for each of up to 4 attempts.
        setRetryPolicy(new DefaultRetryPolicy(20_000, 3, 0));
    }

    @Override
    protected final Map<String, String> getParams() {
        if (skipAuth) {
            return params;
        }
        // Attach the session id of the logged-in account
        Account account = KartinaApp.getAccount();
        // The sid name and the sid must both be non-empty; otherwise the request goes out without
        // a session entry instead of failing.
        if (account != null
                && !TextUtils.isEmpty(account.getSid())
                && !TextUtils.isEmpty(account.getSidName())) {
            params.put(account.getSidName(), account.getSid());
        }
        return params;
    }

    @Override
    protected final Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Gson can match the adapter only to the exact parameterized type
            // RealmList<RealmString>, which a raw class cannot express, so a TypeToken subclass
            // supplies it.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new RealmStringListType(this).getType(),
                            new RealmStringListAdapter())
                    .create();
            // The charset comes from the Content-Type header, with Volley's default when the
            // header names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            T obj = gson.fromJson(json, responseClass);
            // A null result, which Gson returns for an empty body, fails this check and is
            // delivered as a success carrying null.
            if (obj instanceof BaseEntity) {
                // Sync server time and broadcast the unread message count
                BaseEntity entity = (BaseEntity) obj;
                AppUtils.setServerTime(entity.getServerTime());
                int messages = entity.getMessagesAmount();
                Intent intent = new Intent("tv.evrodor.messages.update");
                intent.putExtra("messages", messages);
                LocalBroadcastManager.getInstance(KartinaApp.getInstance()).sendBroadcast(intent);
            }
            return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            Log.w("KartinaTVRequest", e);
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            Log.w("KartinaTVRequest", e);
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected final void deliverResponse(T response) {
        // Passing this request lets the handler see which request produced the result.
        callback.handleResponse(response, this);
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Built fresh on each call and holding only the two version headers, taken from the pair's
        // first and second values.
        Pair<String, String> pair = VersionUtils.getVersion(KartinaApp.getInstance());
        Map<String, String> params = new HashMap<>();
        params.put("AppVersionName", pair.first);
        params.put("AppVersionCode", pair.second);
        return params;
    }
}
