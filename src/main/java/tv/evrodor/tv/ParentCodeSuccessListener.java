/*
 * Handles the channel URL returned after the user enters a protection code, and starts playback of
 * the channel stored in the dialog listener.
 */
package tv.evrodor.tv;

import tv.chitram.mobile.R;
import tv.evrodor.entities.login.ChannelUrl;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class ParentCodeSuccessListener extends ResponseHandler
{
  private ProtectCodeDialogListener dialogListener;

  ParentCodeSuccessListener(ProtectCodeDialogListener paramProtectCodeDialogListener)
  {
    this.dialogListener = paramProtectCodeDialogListener;
  }

  @Override
  public final void handleResponse(Object paramObject, KartinaRequest paramRequest)
  {
    ChannelUrl localChannelUrl = (ChannelUrl)paramObject;
    // askParentCode is cleared only when parent_mode is below 2; at 2 or above it stays as it was.
    if (AppUtils.getIntSetting(R.string.parent_mode_key) < 2)
      AppUtils.saveBoolean("askParentCode", false);
    AppUtils.playChannel(this.dialogListener.fragment, localChannelUrl, this.dialogListener.channel, this.dialogListener.fragment.tvItem, paramRequest);
  }
}
