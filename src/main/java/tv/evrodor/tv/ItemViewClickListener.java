package tv.evrodor.tv;

import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.cg;
import android.support.v17.leanback.widget.di;
import android.support.v17.leanback.widget.dq;
import android.support.v17.leanback.widget.dv;

import tv.evrodor.entities.VodItem;

final class ItemViewClickListener
  implements android.support.v17.leanback.widget.y
{
  private VodSearchFragment fragment;

  ItemViewClickListener(VodSearchFragment paramVodSearchFragment)
  {
    this.fragment = paramVodSearchFragment;
  }

  @Override
  public final void b(di paramdi, Object paramObject1, dv paramdv, Object paramObject2)
  {
    dq localRow = (dq)paramObject2;
    if ((paramObject1 instanceof VodItem))
      this.fragment.loadMovieInfo((VodItem)paramObject1, (ImageCardView)paramdi.o, (cg)localRow);
  }
}
