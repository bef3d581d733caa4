package tv.evrodor.tv;

import android.common.utils.AppUtils;

import tv.chitram.mobile.R;
import tv.evrodor.entities.login.ChannelUrl;
import tv.evrodor.network.ApiRequest;
import tv.evrodor.network.ResponseHandler;

final class ParentCodeSuccessListener extends ResponseHandler
{
  private ProtectCodeDialogListener dialogListener;

  ParentCodeSuccessListener(ProtectCodeDialogListener paramProtectCodeDialogListener)
  {
    this.dialogListener = paramProtectCodeDialogListener;
  }

  @Override
  public final void handleResponse(Object paramObject, ApiRequest paramRequest)
  {
    ChannelUrl localChannelUrl = (ChannelUrl)paramObject;
    if (AppUtils.getIntSetting(R.string.parent_mode_key) < 2)
      AppUtils.putBoolean("askParentCode", false);
    AppUtils.playChannel(this.dialogListener.fragment, localChannelUrl, this.dialogListener.channel, this.dialogListener.fragment.tvItem, paramRequest);
  }
}
