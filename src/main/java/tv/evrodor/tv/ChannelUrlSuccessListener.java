/*
 * Success handler for the request sent by ChannelsFragment.requestChannelUrl; it holds the
 * requested channel so that playback can start once the URL response arrives.
 */
package tv.evrodor.tv;

import tv.evrodor.entities.Channel;
import tv.evrodor.entities.login.ChannelUrl;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class ChannelUrlSuccessListener extends ResponseHandler
{
  private Channel channel;
  private ChannelsFragment fragment;

  ChannelUrlSuccessListener(ChannelsFragment paramChannelsFragment, Channel paramChannel)
  {
    this.fragment = paramChannelsFragment;
    this.channel = paramChannel;
  }

  @Override
  public final void handleResponse(Object paramObject, KartinaRequest paramRequest)
  {
    ChannelUrl localChannelUrl = (ChannelUrl)paramObject;
    // The fragment's current tvItem is passed along with the URL, the channel and the request that
    // produced the response.
    AppUtils.playChannel(this.fragment, localChannelUrl, this.channel, this.fragment.tvItem, paramRequest);
  }
}
