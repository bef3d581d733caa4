package tv.evrodor.tv;

import android.content.Context;
import android.content.res.Resources;
import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.di;

import com.a.a.c_2;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;

public final class PosterCardPresenter extends BaseCardPresenter
{
  @Override
  public final void a(di paramdi, Object paramObject)
  {
    CardItem localCardItem = (CardItem)paramObject;
    ImageCardView localImageCardView = (ImageCardView)paramdi.o;
    Context localContext = localImageCardView.getContext();
    Resources localResources = KartinaApp.getAppResources();
    if ((localResources == null) || (localCardItem.getIconResId() == 0))
      return;
    localImageCardView.b(localResources.getColor(R.color.transparent));
    localImageCardView.a(localResources.getString(localCardItem.getTitleResId()));
    localImageCardView.b(true);
    localImageCardView.a(ViewUtils.dpToPx(250, localContext), ViewUtils.dpToPx(130, localContext));
    localImageCardView.setBackgroundColor(localResources.getColor(R.color.darkorange));
    int i = ViewUtils.dpToPx(5, localContext);
    localImageCardView.a().setPadding(0, i, 0, i);
    c_2.b(paramdi.o.getContext()).a(Integer.valueOf(localCardItem.getIconResId())).a(localImageCardView.a());
  }

  @Override
  protected final int getThemeResId()
  {
    return R.style.ImageCardDefaultView;
  }
}
