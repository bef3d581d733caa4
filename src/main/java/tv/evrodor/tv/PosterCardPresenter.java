/*
 * Binds NavItem entries to poster cards using the ImageCardDefaultView style. Each card gets a
 * title from a string resource and an icon loaded with Glide into a 250 by 130 dp main image. The
 * image has 5 dp of vertical padding, and the card is dark orange with a transparent info area.
 */
package tv.evrodor.tv;

import android.content.Context;
import android.content.res.Resources;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;

public final class PosterCardPresenter extends BaseCardPresenter
{
  @Override
  public final void onBindViewHolder(Presenter.ViewHolder itemViewHolder, Object item)
  {
    NavItem localCardItem = (NavItem)item;
    ImageCardView localImageCardView = (ImageCardView)itemViewHolder.view;
    Context localContext = localImageCardView.getContext();
    Resources localResources = KartinaApp.getAppResources();
    // The card is left unbound when app resources are unavailable or the item has no icon, meaning
    // its resource id is 0.
    if ((localResources == null) || (localCardItem.getIconResId() == 0))
      return;
    localImageCardView.setInfoAreaBackgroundColor(localResources.getColor(R.color.transparent));
    localImageCardView.setTitleText(localResources.getString(localCardItem.getTitleResId()));
    localImageCardView.setMainImageAdjustViewBounds(true);
    // Sizes are converted to pixels for the screen density; at density 2.0, 250 by 130 dp becomes
    // 500 by 260 px.
    localImageCardView.setMainImageDimensions(ViewUtils.dpToPx(250, localContext), ViewUtils.dpToPx(130, localContext));
    localImageCardView.setBackgroundColor(localResources.getColor(R.color.darkorange));
    int i = ViewUtils.dpToPx(5, localContext);
    localImageCardView.getMainImageView().setPadding(0, i, 0, i);
    // Glide loads the drawable resource id, using the card view's context.
    Glide.with(itemViewHolder.view.getContext()).load(localCardItem.getIconResId()).into(localImageCardView.getMainImageView());
  }

  @Override
  protected final int getThemeResId()
  {
    return R.style.ImageCardDefaultView;
  }
}
