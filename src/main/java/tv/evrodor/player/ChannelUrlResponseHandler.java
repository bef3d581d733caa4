/*
 * Handles the server's reply to a parental code check. A reply that passes the shared error check
 * either reopens the code dialog or switches playback to the channel the dialog was opened for.
 */
package tv.evrodor.player;

import tv.chitram.mobile.R;
import tv.evrodor.callback.ChannelTimeCallback;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.entities.login.ChannelUrl;


import tv.evrodor.utils.AppUtils;

final class ChannelUrlResponseHandler extends ResponseHandler {
    private ProtectedCodeClickListener listener;

    ChannelUrlResponseHandler(ProtectedCodeClickListener codeClickListener) {
        listener = codeClickListener;
    }

    @Override
    public final void handleResponse(Object response, KartinaRequest request) {
        ChannelUrl channelUrl = (ChannelUrl) response;
        if (!AppUtils.handleError(listener.fragment, channelUrl.getError(), request)) {
            // A URL that still contains "protected" means the code was not accepted, so the dialog
            // is shown again for the same pair of channels.
            if (channelUrl.getUrl().contains("protected")) {
                listener.fragment.onChannelSelected(listener.channel, listener.fallbackChannel);
            } else {
                // Below parent mode 2, an accepted code clears the saved askParentCode flag.
                if (AppUtils.getIntSetting(R.string.parent_mode_key) < 2)
                    AppUtils.saveBoolean("askParentCode", false);
                long targetTime;
                // Live channels start at the current second; archive channels start at their
                // programme start, also in seconds.
                targetTime = listener.channel.isLive() ? AppUtils.getNowSeconds() : listener.channel.getEpgStart();
                listener.fragment.channel = listener.channel;
                listener.fragment.currentChannel = listener.channel;
                ((ChannelTimeCallback) listener.fragment.getActivity())
                        .onChannelTimeSelected(listener.channel, targetTime);
            }
        }
    }
}
