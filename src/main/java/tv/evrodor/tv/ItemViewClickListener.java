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
  public final void onItemClicked(Presenter.ViewHolder paramdi, Object paramObject1, RowPresenter.ViewHolder paramdv, Row paramObject2)
  {
    Row localRow = paramObject2;
    if ((paramObject1 instanceof VodItem))
      this.fragment.loadMovieInfo((VodItem)paramObject1, (ImageCardView)paramdi.view, (ListRow)localRow);
  }
}
