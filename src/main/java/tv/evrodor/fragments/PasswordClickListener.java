/*
 * Positive-button handler of the parent-code dialog. It reads the old and new codes from the
 * dialog's fields when clicked and sends them as a "pcode" setting change. Its response and error
 * listeners reach the dialog through the package-visible dialog field.
 */
package tv.evrodor.fragments;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.HashMap;

import tv.evrodor.KartinaApp;
import tv.evrodor.entities.MessageWrapper;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.utils.AppUtils;

final class PasswordClickListener implements DialogInterface.OnClickListener {

    /**
     * Package-visible so PasswordResponseListener and PasswordErrorListener can pass the dialog
     * fragment to AppUtils.
     */
    final ChangePasswordDialog dialog;
    private EditText passwordField;
    private EditText oldPasswordField;

    PasswordClickListener(final ChangePasswordDialog changePasswordDialog,
                          final EditText newProtectedCode,
                          final EditText oldProtectedCode) {
        this.dialog = changePasswordDialog;
        this.passwordField = newProtectedCode;
        this.oldPasswordField = oldProtectedCode;

    }

    @Override
    public final void onClick(final DialogInterface dialogInterface,
                              final int i) {
        // The text is read at click time, not when the listener is built, so it holds whatever the
        // user typed.
        String newPassword = passwordField.getText().toString();

        HashMap<String, String> params = new HashMap<>();
        params.put("var", "pcode");
        params.put("old_code", oldPasswordField.getText().toString());
        params.put("new_code", newPassword);
        // The new code is sent as both new_code and confirm_code, because the dialog has no
        // separate confirmation field.
        params.put("confirm_code", newPassword);

        KartinaRequest<MessageWrapper> request = new KartinaRequest<>(
                AppUtils.getSetSettingUrl(), MessageWrapper.class, params,
                new PasswordResponseListener(PasswordClickListener.this),
                new PasswordErrorListener(PasswordClickListener.this));
        // Queued under the tag "set_new_password". The result is reported later by
        // PasswordResponseListener or PasswordErrorListener.
        KartinaApp.getInstance().addToRequestQueue(request, "set_new_password");

    }
}
