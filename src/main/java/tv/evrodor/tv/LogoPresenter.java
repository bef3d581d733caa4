package tv.evrodor.tv;

import android.support.v17.leanback.widget.di;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import tv.chitram.mobile.R;

/**
 * A class LogoPresenter shows the movie cover in the details overview.
 */
final class LogoPresenter extends android.support.v17.leanback.widget.ad {

    @Override
    public final di a(ViewGroup parent) {
        // Setting up ImageView
        ImageView imageView = (ImageView)
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.lb_fullwidth_details_overview_logo, parent, false);
        int width = DisplayUtils.dpToPx(156, parent.getContext());
        int height = DisplayUtils.dpToPx(230, parent.getContext());
        imageView.setLayoutParams(new ViewGroup.MarginLayoutParams(width, height));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new LogoViewHolder(imageView);
    }

    @Override
    public final void a(di viewHolder, Object item) {
        android.support.v17.leanback.widget.af row = (android.support.v17.leanback.widget.af) item;
        ((ImageView) viewHolder.o).setImageDrawable(row.b());
        if (a(row)) {
            LogoViewHolder gameViewHolder = (LogoViewHolder) viewHolder;
            gameViewHolder.a().a(gameViewHolder.b());
        }
    }
}
