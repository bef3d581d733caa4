/*
 * Dialog for changing the parent code. It inflates a view with fields for the old and the new
 * code, wraps it in an AlertDialog themed for TV or mobile, and hands both fields to
 * PasswordClickListener on the positive button. When started, it resizes its window to a width
 * capped by both the screen and a fixed dp limit.
 */
package tv.evrodor.fragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.tv.PreferencesTvActivity;
import tv.evrodor.tv.ViewUtils;
import tv.evrodor.utils.DimensionUnit;

/**
 * Dialog for changing parent code.
 */

public final class ChangePasswordDialog extends DialogFragment {

    @Override
    public final void onStart() {
        super.onStart();

        // getDialog() is null when the fragment is not being shown as a dialog, and then there is
        // no window to size.
        if (getDialog() == null) {
            return;
        }

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getDialog().getWindow();
        lp.copyFrom(window.getAttributes());

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Allows 85 percent of the screen width in pixels, so a 1080 px wide screen gives 918.
        int maxWidth = (int)(displayMetrics.widthPixels * 0.85);
        int maxWidthDp = ViewUtils.dpToPx(400, getActivity());
        // The smaller of the two limits wins. At density 3, 400dp is 1200 px, so on a 1080 px
        // screen the width is 918.
        int customWidth = Math.min(maxWidthDp, maxWidth);

        // Max width for tablets
        if (KartinaApp.isTablet()) {
            // On tablets the width is clamped to 400dp again through DimensionUnit, so it never
            // exceeds that even on wide screens.
            customWidth = (int) Math.min(customWidth, DimensionUnit.DP.toPixels(400f, getActivity()));
        }
        // Only the width is fixed; the height wraps the inflated content.
        getDialog().getWindow().setLayout(customWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        View changeProtectedPasswordView =
                View.inflate(getActivity(), R.layout.change_settings_new_protected_layout, null);
        EditText newProtectedCode =
                (EditText) changeProtectedPasswordView.findViewById(R.id.ch_password);
        EditText oldProtectedCode =
                (EditText) changeProtectedPasswordView.findViewById(R.id.ch_old_password);

        // The host activity's type decides the theme: the dark style inside PreferencesTvActivity
        // and the light style anywhere else.
        boolean isTV = getActivity() instanceof PreferencesTvActivity;

        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity(),
                        isTV
                                ? R.style.AlertDialogDarkStyle :
                                R.style.AlertDialogLightStyle);
        builder.setTitle(getString(R.string.parent_code));
        // The listener keeps references to both EditTexts and reads their text only when the
        // button is clicked.
        builder.setPositiveButton(getString(R.string.parent_code_change_alt),
                new PasswordClickListener(this,
                        newProtectedCode, oldProtectedCode));
        builder.setNegativeButton(getString(android.R.string.cancel),
                new CancelClickListener(this));
        builder.setView(changeProtectedPasswordView);
        return builder.create();
    }
}
