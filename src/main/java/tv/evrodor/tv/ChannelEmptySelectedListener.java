package tv.evrodor.tv;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

final class ChannelEmptySelectedListener
  implements OnItemViewSelectedListener
{
  ChannelEmptySelectedListener(ChannelsFragment paramChannelsFragment)
  {
  }

  @Override
  public final void onItemSelected(Presenter.ViewHolder paramdi, Object paramObject1, RowPresenter.ViewHolder paramdv, Row paramObject2)
  {
  }
}
