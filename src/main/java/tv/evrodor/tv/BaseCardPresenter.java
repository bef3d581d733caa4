/*
 * Base Leanback presenter that builds focusable ImageCardView cards in a style chosen by the
 * subclass, tints them dark orange, and clears their images when a card is unbound. Subclasses
 * supply getThemeResId and do the binding. onCreateViewHolder wraps the parent context in that
 * theme before it constructs the card.
 */
package tv.evrodor.tv;

import android.graphics.drawable.Drawable;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;

public abstract class BaseCardPresenter extends Presenter
{
  /**
   * Shared by every presenter that extends this class, and read again from resources each time a
   * view holder is created.
   */
  private static int backgroundColor;
  /**
   * Read once, when the class is first loaded, so later values from KartinaApp.getMwUrl are not
   * picked up here.
   */
  static String mwUrl = KartinaApp.getMwUrl();

  protected abstract int getThemeResId();

  @Override
  public final void onUnbindViewHolder(Presenter.ViewHolder itemViewHolder)
  {
    ImageCardView localImageCardView = (ImageCardView)itemViewHolder.view;
    // Dropping both drawables on unbind means a recycled card never shows the images of the item
    // it held before.
    localImageCardView.setBadgeImage((Drawable)null);
    localImageCardView.setMainImage((Drawable)null);
  }

  @Override
  public final Presenter.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup)
  {
    backgroundColor = paramViewGroup.getResources().getColor(R.color.darkorange);
    paramViewGroup.getResources().getColor(R.color.darkorange);
    // With the theme wrapper, the card inflates with the subclass style instead of the parent's
    // theme.
    ImageCardView localImageCardView = new ImageCardView(new ContextThemeWrapper(paramViewGroup.getContext(), getThemeResId()));
    localImageCardView.setFocusable(true);
    localImageCardView.setFocusableInTouchMode(true);
    // The info area has its own background, so it is tinted separately to match the card.
    localImageCardView.findViewById(R.id.info_field).setBackgroundColor(backgroundColor);
    localImageCardView.setBackgroundColor(backgroundColor);
    return new Presenter.ViewHolder(localImageCardView);
  }
}
