package tv.evrodor.tv;

import android.graphics.drawable.Drawable;
import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.dh;
import android.support.v17.leanback.widget.di;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;

public abstract class BaseCardPresenter extends dh
{
  private static int backgroundColor;
  static String themeName = KartinaApp.getMwUrl();

  protected abstract int getThemeResId();

  @Override
  public final void a(di paramdi)
  {
    ImageCardView localImageCardView = (ImageCardView)paramdi.o;
    localImageCardView.b((Drawable)null);
    localImageCardView.a((Drawable)null);
  }

  @Override
  public final di a(ViewGroup paramViewGroup)
  {
    backgroundColor = paramViewGroup.getResources().getColor(R.color.darkorange);
    paramViewGroup.getResources().getColor(R.color.darkorange);
    ImageCardView localImageCardView = new ImageCardView(new ContextThemeWrapper(paramViewGroup.getContext(), getThemeResId()));
    localImageCardView.setFocusable(true);
    localImageCardView.setFocusableInTouchMode(true);
    localImageCardView.findViewById(R.id.info_field).setBackgroundColor(backgroundColor);
    localImageCardView.setBackgroundColor(backgroundColor);
    return new di(localImageCardView);
  }
}
