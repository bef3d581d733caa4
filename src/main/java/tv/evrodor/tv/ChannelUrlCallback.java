package tv.evrodor.tv;

import tv.evrodor.entities.login.ChannelUrl;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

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
    public final void handleResponse(Object result, KartinaRequest request) {
        ChannelUrl channelUrl = (ChannelUrl) result;
        AppUtils.playVod(
                fragment.getActivity(),
                channelUrl,
                request,
                fragment.movieInfo.getFilm().getName());
    }
}
