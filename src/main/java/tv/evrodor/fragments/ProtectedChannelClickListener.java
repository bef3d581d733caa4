/*
 * OK handler of the parent-code dialog from BaseChannelFragment.onChannelSelected. When the typed
 * code is not empty, it saves the code under "protectedPass" and requests the channel URL with
 * that code and the channel id. The reply goes to ProtectedChannelSuccessListener or
 * ProtectedChannelErrorListener, and both read this listener's fragment and channel fields. An
 * empty code only dismisses the dialog.
 */
package tv.evrodor.fragments;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import tv.evrodor.KartinaApp;
import tv.evrodor.entities.Channel;
import tv.evrodor.entities.login.ChannelUrl;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.utils.AppUtils;

final class ProtectedChannelClickListener implements DialogInterface.OnClickListener {
    /**
     * Package-visible so that the result listeners can reach the fragment and channel through this
     * object.
     */
    final BaseChannelFragment fragment;
    final Channel channel;
    private EditText passwordField;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.showProgress(fragment.getActivity(), false);
        dialog.dismiss();
        String newPassword = passwordField.getText().toString();
        if (!TextUtils.isEmpty(newPassword)) {
            // Saved before the reply arrives; TvFragment.onChannelClicked reads this key and sends
            // it with later URL requests.
            AppUtils.saveString("protectedPass", newPassword);
            Map<String, String> params = new HashMap<>();
            params.put("protect_code", newPassword);
            params.put("cid", String.valueOf(channel.getId()));
            KartinaRequest<ChannelUrl> request = new KartinaRequest<>(AppUtils.getChannelUrlApi(), ChannelUrl.class, params, new ProtectedChannelSuccessListener(this), new ProtectedChannelErrorListener(this));
            KartinaApp.getInstance().addToRequestQueue(request, "get_channel_url");
        }
    }

    ProtectedChannelClickListener(BaseChannelFragment fragment, EditText pass, Channel chan) {
        this.fragment = fragment;
        passwordField = pass;
        channel = chan;
    }
}
