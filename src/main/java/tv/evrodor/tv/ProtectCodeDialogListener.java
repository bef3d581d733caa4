/*
 * Button handler for the protection code dialog. It stores the typed code, closes the dialog and,
 * if a code was entered, requests the channel URL with that code. The fragment and channel fields
 * are package-visible so that ParentCodeSuccessListener and ParentCodeErrorListener can reach
 * them.
 */
package tv.evrodor.tv;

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

final class ProtectCodeDialogListener
  implements DialogInterface.OnClickListener
{
  final BaseTvFragment fragment;
  final Channel channel;
  private EditText codeField;

  ProtectCodeDialogListener(BaseTvFragment paramBaseTvFragment, EditText paramEditText, Channel paramChannel)
  {
    this.fragment = paramBaseTvFragment;
    this.codeField = paramEditText;
    this.channel = paramChannel;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The code is saved before the empty check, so an empty entry also replaces the protectedPass
    // value that requestChannelUrl reads.
    AppUtils.saveString("protectedPass", this.codeField.getText().toString());
    paramDialogInterface.dismiss();
    if (TextUtils.isEmpty(this.codeField.getText().toString()))
      return;
    Map localHashMap = new HashMap<>();
    localHashMap.put("cid", String.valueOf(this.channel.getId()));
    localHashMap.put("protect_code", this.codeField.getText().toString());
    BaseTvFragment.prepareChannelRequest();
    KartinaRequest localRequest = new KartinaRequest<>(AppUtils.getChannelUrlApi(), ChannelUrl.class, localHashMap, new ParentCodeSuccessListener(this), new ParentCodeErrorListener(this));
    KartinaApp.getInstance().addToRequestQueue(localRequest, "get_channel_url");
  }
}
