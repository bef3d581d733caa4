/*
 * Routes clicks in the VOD search results to VodSearchFragment.loadMovieInfo. It passes the
 * clicked card and its row so the details screen can animate the poster and list the row's other
 * items.
 */
package tv.evrodor.tv;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import tv.evrodor.entities.VodItem;

final class ItemViewClickListener
  implements OnItemViewClickedListener
{
  private VodSearchFragment fragment;

  ItemViewClickListener(VodSearchFragment paramVodSearchFragment)
  {
    this.fragment = paramVodSearchFragment;
  }

  @Override
  public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row)
  {
    // Only VodItem items are handled. The casts expect the card view to be an ImageCardView and
    // the row to be a ListRow.
    if ((item instanceof VodItem))
      this.fragment.loadMovieInfo((VodItem)item, (ImageCardView)itemViewHolder.view, (ListRow)row);
  }
}
