/*
 * Forwards clicks on the remember-me row to the checkbox, so tapping anywhere on the row toggles
 * it.
 */
package tv.evrodor.persistence;

import android.view.View;

final class RememberMeClickListener implements View.OnClickListener {
    private AccountLoginScreen screen;

    RememberMeClickListener(AccountLoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        this.screen.rememberMeBox.performClick();
    }
}
