/*
 * Success callback for a channel-URL request: it has the TvFragment play the returned URL with the
 * channel captured when the request was built, passing the request along too.
 */
package tv.evrodor.fragments;

import tv.evrodor.entities.Channel;
import tv.evrodor.entities.login.ChannelUrl;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;

final class ChannelUrlSuccessListener extends ResponseHandler {
    private Channel channel;
    private TvFragment tvFragment;

    ChannelUrlSuccessListener(TvFragment fragment, Channel ch) {
        tvFragment = fragment;
        channel = ch;
    }

    @Override
    public final void handleResponse(Object response, KartinaRequest request) {
        // The cast relies on the request being built with ChannelUrl.class, as
        // TvFragment.onChannelClicked does.
        ChannelUrl url = (ChannelUrl) response;
        tvFragment.playChannelUrl(url, channel, request);
    }
}
