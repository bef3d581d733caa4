/*
 * Plays the channel once its URL arrives after a parent code was entered, using the fragment,
 * channel and tvItem held by the click listener.
 */
package tv.evrodor.fragments;

import tv.evrodor.utils.AppUtils;

import tv.chitram.mobile.R;
import tv.evrodor.entities.login.ChannelUrl;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;

final class ProtectedChannelSuccessListener extends ResponseHandler {
    private ProtectedChannelClickListener protectedListener;

    ProtectedChannelSuccessListener(ProtectedChannelClickListener protectedClickListener) {
        protectedListener = protectedClickListener;
    }

    @Override
    public final void handleResponse(Object response, KartinaRequest request) {
        ChannelUrl url = (ChannelUrl) response;
        // When the parent-mode setting is below 2, a successful reply also saves askParentCode as
        // false.
        if (AppUtils.getIntSetting(R.string.parent_mode_key) < 2) {
            AppUtils.saveBoolean("askParentCode", false);
        }
        AppUtils.playChannel(protectedListener.fragment, url, protectedListener.channel, protectedListener.fragment.tvItem, request);
    }
}
