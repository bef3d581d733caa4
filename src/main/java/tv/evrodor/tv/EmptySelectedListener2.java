package tv.evrodor.tv;

import android.support.v17.leanback.widget.di;
import android.support.v17.leanback.widget.dv;

final class EmptySelectedListener2
  implements android.support.v17.leanback.widget.z
{
  EmptySelectedListener2(ChannelsFragment paramChannelsFragment)
  {
  }

  @Override
  public final void a(di paramdi, Object paramObject1, dv paramdv, Object paramObject2)
  {
  }
}
