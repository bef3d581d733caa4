/*
 * Gives LogoPresenter public access to the parent row presenter and parent view holder stored in
 * the leanback logo view holder, which it needs in order to call notifyOnBindLogo.
 */
package tv.evrodor.tv;

import android.view.View;

import androidx.leanback.widget.DetailsOverviewLogoPresenter;
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;

final class LogoViewHolder extends DetailsOverviewLogoPresenter.ViewHolder {

    public LogoViewHolder(View view) {
        super(view);
    }

    @Override
    public final FullWidthDetailsOverviewRowPresenter getParentPresenter() {
        return mParentPresenter;
    }

    @Override
    public final FullWidthDetailsOverviewRowPresenter.ViewHolder getParentViewHolder() {
        return mParentViewHolder;
    }
}
