/*
 * Supplies the cover image for the full-width details overview. It inflates a fixed-size,
 * center-cropped ImageView, and on bind it shows the row's drawable and tells the parent row
 * presenter that a logo is bound. LogoViewHolder exposes the parent presenter and holder that this
 * call needs.
 */
package tv.evrodor.tv;

import androidx.leanback.widget.DetailsOverviewLogoPresenter;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import tv.chitram.mobile.R;

/**
 * A class LogoPresenter shows the movie cover in the details overview.
 */
final class LogoPresenter extends DetailsOverviewLogoPresenter {

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Setting up ImageView
        ImageView imageView = (ImageView)
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.lb_fullwidth_details_overview_logo, parent, false);
        int width = ViewUtils.dpToPx(156, parent.getContext());
        int height = ViewUtils.dpToPx(230, parent.getContext());
        // 156 by 230 dp gives a portrait poster box, and CENTER_CROP fills it and trims whichever
        // side overflows.
        imageView.setLayoutParams(new ViewGroup.MarginLayoutParams(width, height));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new LogoViewHolder(imageView);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        DetailsOverviewRow row = (DetailsOverviewRow) item;
        ((ImageView) viewHolder.view).setImageDrawable(row.getImageDrawable());
        // The parent presenter is told only when the library reports that this holder is bound to
        // an image, so it is notified about a real cover and not an empty view.
        if (isBoundToImage((LogoViewHolder) viewHolder, row)) {
            LogoViewHolder logoViewHolder = (LogoViewHolder) viewHolder;
            logoViewHolder.getParentPresenter().notifyOnBindLogo(logoViewHolder.getParentViewHolder());
        }
    }
}
