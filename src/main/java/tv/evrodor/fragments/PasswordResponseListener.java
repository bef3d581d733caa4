/*
 * Turns the server reply to a parent-code change into a toast that says whether the code was
 * changed.
 */
package tv.evrodor.fragments;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.MessageWrapper;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class PasswordResponseListener extends ResponseHandler {
    private PasswordClickListener listener;

    PasswordResponseListener(PasswordClickListener passwordClickListener) {
        this.listener = passwordClickListener;
    }

    @Override
    public final void handleResponse(final Object o, final KartinaRequest request) {
        final MessageWrapper messageWrapper = (MessageWrapper) o;
        if (!AppUtils.handleError(listener.dialog, messageWrapper.getError(), request)) {
            String msg = null;
            // Only a message whose code is 3 counts as success. Code 3 with some text shows
            // "password is changed", while any other code, a missing message or null text shows
            // "not changed".
            if (messageWrapper != null && messageWrapper.getMessage() != null
                    && messageWrapper.getMessage().getCode() == 3) {
                msg = messageWrapper.getMessage().getText();
            }
            int textId =
                    msg != null
                            ? R.string.password_is_changed
                            : R.string.password_is_not_changed;
            // The string is taken from the application instance rather than the dialog.
            KartinaApp.showToast(KartinaApp.getInstance().getString(textId));
        }
    }
}
