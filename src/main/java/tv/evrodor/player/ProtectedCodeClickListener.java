/*
 * OK button of the parental code dialog: it dismisses the dialog, stores the entered code and asks
 * the server for the channel URL using that code. ChannelUrlResponseHandler and
 * ChannelUrlErrorHandler read the fragment and both channels back from this object, which is why
 * those fields are package-visible.
 */
package tv.evrodor.player;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import tv.evrodor.utils.AppUtils;

import tv.evrodor.KartinaApp;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.entities.Channel;
import tv.evrodor.entities.login.ChannelUrl;


final class ProtectedCodeClickListener implements DialogInterface.OnClickListener {
    final PlayerEpgFragment fragment;
    final Channel channel;
    final Channel fallbackChannel;
    private EditText passwordField;

    ProtectedCodeClickListener(PlayerEpgFragment playerEpgFragment, EditText text,
                               Channel channel,
                               Channel fallbackChannel) {
        fragment = playerEpgFragment;
        passwordField = text;
        this.channel = channel;
        this.fallbackChannel = fallbackChannel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.showProgress(fragment.getActivity(), false);
        dialog.dismiss();
        String code = passwordField.getText().toString();
        // An empty code sends no request and saves nothing, and the dialog is already closed at
        // this point.
        if (!TextUtils.isEmpty(code)) {
            // The code is saved under protectedPass before the server has checked it.
            AppUtils.saveString("protectedPass", code);

            Map<String, String> params = new HashMap<>();
            params.put("protect_code", code);
            // Only the first channel's id is sent; the fallback channel is used only if the dialog
            // has to be reopened.
            params.put("cid", String.valueOf(channel.getId()));

            KartinaRequest<ChannelUrl> request = new KartinaRequest<>(AppUtils.getChannelUrlApi(), ChannelUrl.class, params,
                    new ChannelUrlResponseHandler(this), new ChannelUrlErrorHandler(this));
            KartinaApp.getInstance().addToRequestQueue(request, "get_channel_url");
        }
    }
}
