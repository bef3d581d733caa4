package tv.evrodor.tv;

import tv.evrodor.entities.login.ChannelUrl;
import tv.evrodor.network.ApiRequest;
import tv.evrodor.network.ResponseHandler;

/**
 * Implementation of {@link ResponseHandler} for channel urls.
 */
final class ChannelUrlCallback extends ResponseHandler {

    private MovieDetailsFragment fragment;

    /**
     * Callback constructor.
     * @param fragment details fragment whose activity opens the channel url.
     */
    ChannelUrlCallback(MovieDetailsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void handleResponse(Object result, ApiRequest request) {
        ChannelUrl channelUrl = (ChannelUrl) result;
        android.a.b.b_2.a(
                fragment.getActivity(),
                channelUrl,
                request,
                fragment.movieInfo.getFilm().getName());
    }
}
