/*
 * A leanback row selection listener whose onItemSelected does nothing, whatever the item or row.
 * The ChannelsFragment given to the constructor is not stored.
 */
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
  public final void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row)
  {
  }
}
