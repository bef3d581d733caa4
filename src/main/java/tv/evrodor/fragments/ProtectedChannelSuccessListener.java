package tv.evrodor.fragments;

import android.common.util.CommonUtils;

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
    public final void onResponse(Object response, KartinaRequest request) {
        ChannelUrl url = (ChannelUrl) response;
        if (CommonUtils.getIntSetting(R.string.parent_mode_key) < 2) {
            CommonUtils.saveBoolean("askParentCode", false);
        }
        CommonUtils.playChannel(protectedListener.fragment, url, protectedListener.channel, protectedListener.fragment.tvItem, request);
    }
}
