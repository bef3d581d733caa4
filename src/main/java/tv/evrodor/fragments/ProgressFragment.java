/*
 * Shows a bare indeterminate progress bar as the fragment's whole view. The bar is tinted with the
 * app's orange colour and centred at 50dp square when its container is a FrameLayout.
 */
package tv.evrodor.fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import tv.chitram.mobile.R;
import tv.evrodor.tv.ViewUtils;

/**
 * Fragment with centered in the screen progress bar.
 */

public final class ProgressFragment extends Fragment {

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        // Takes its context from the container, so the fragment needs a non-null parent container.
        ProgressBar progressBar = new ProgressBar(container.getContext());
        // The drawable is checked first, because the tint can only be applied to an existing
        // drawable.
        if (progressBar.getIndeterminateDrawable() != null) {
            progressBar.getIndeterminateDrawable()
                    .setColorFilter(getResources().getColor(R.color.dark_orange),
                            PorterDuff.Mode.SRC_IN);
        }

        // trick: center progress bar via layout params
        if (container instanceof FrameLayout) {
            // The bar is 50dp converted to pixels on each side, so 150 px at density 3.
            int pixels = ViewUtils.dpToPx(50, getActivity());
            // Gravity.CENTER in FrameLayout params centres the fixed-size bar instead of letting
            // it fill the parent.
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(pixels, pixels,
                            Gravity.CENTER);
            progressBar.setLayoutParams(layoutParams);
        }
        return progressBar;
    }
}
