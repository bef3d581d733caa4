/*
 * Forwards clicks on Leanback channel cards to ChannelsFragment, which then requests the stream
 * URL for the clicked channel.
 */
package tv.evrodor.tv;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import tv.evrodor.entities.Channel;

final class ChannelClickListener
  implements OnItemViewClickedListener
{
  private ChannelsFragment fragment;

  ChannelClickListener(ChannelsFragment paramChannelsFragment)
  {
    this.fragment = paramChannelsFragment;
  }

  @Override
  public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row)
  {
    // Clicks on any item that is not a Channel are ignored.
    if ((item instanceof Channel))
      this.fragment.requestChannelUrl((Channel)item);
  }
}
