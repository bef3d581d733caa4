/*
 * Handles a successful channel URL response by casting it to ChannelUrl and passing it, with the
 * request that produced it, to the details screen to start playback.
 */
package tv.evrodor.activity;

import tv.evrodor.entities.login.ChannelUrl;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;

final class ChannelUrlCallback extends ResponseHandler {

    private DetailsActivity activity;

    ChannelUrlCallback(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleResponse(Object response, KartinaRequest request) {
        ChannelUrl channelUrl = (ChannelUrl) response;
        DetailsActivity.startPlayback(activity, channelUrl, request);
    }
}
