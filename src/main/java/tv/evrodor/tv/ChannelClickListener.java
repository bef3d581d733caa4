package tv.evrodor.tv;

import android.support.v17.leanback.widget.di;
import android.support.v17.leanback.widget.dv;

import tv.evrodor.entities.Channel;

final class ChannelClickListener
  implements android.support.v17.leanback.widget.y
{
  private ChannelsFragment fragment;

  ChannelClickListener(ChannelsFragment paramChannelsFragment)
  {
    this.fragment = paramChannelsFragment;
  }

  @Override
  public final void b(di paramdi, Object paramObject1, dv paramdv, Object paramObject2)
  {
    if ((paramObject1 instanceof Channel))
      this.fragment.requestChannelUrl((Channel)paramObject1);
  }
}
