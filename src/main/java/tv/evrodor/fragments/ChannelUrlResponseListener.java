/*
 * Receives the stream URL reply for the show picked in playProgram. It stops the refresh spinner,
 * then passes the URL, the request and the owner's channel, which holds that show's fields, to
 * playChannelUrl.
 */
package tv.evrodor.fragments;

import tv.evrodor.entities.login.ChannelUrl;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;

final class ChannelUrlResponseListener extends ResponseHandler {

    private EpgFragment owner;

    ChannelUrlResponseListener(EpgFragment epgFragment) {
        this.owner = epgFragment;
    }

    @Override
    public final void handleResponse(Object response, KartinaRequest request) {
        ChannelUrl channelUrl = (ChannelUrl) response;
        owner.refreshLayout.setRefreshing(false);
        owner.playChannelUrl(channelUrl, owner.channel, request);
    }
}
