/*
 * Results arrive through handleResponse along with their request; onResponse does nothing.
 */
package tv.evrodor.network;

import com.android.volley.Response;

public abstract class ResponseHandler<T> implements Response.Listener<T> {

    public abstract void handleResponse(T response, KartinaRequest request);

    @Override
    public void onResponse(T response) {
    }
}
