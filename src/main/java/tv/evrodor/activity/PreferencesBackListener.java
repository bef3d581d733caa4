/*
 * Click handler that sends any click to the preferences activity's back-press handling.
 */
package tv.evrodor.activity;

import android.view.View;

final class PreferencesBackListener implements View.OnClickListener {

    private PreferencesActivity activity;

    PreferencesBackListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
