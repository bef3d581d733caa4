/*
 * Handles the reply to saving one setting. Without an error it requests all settings again, first
 * clearing RealmCache's time shift when the saved key was "timeshift". It does nothing once the
 * presenter's fragment is null. An error ends handling after AppUtils.handleError has shown it.
 */
package tv.evrodor.persistence;

import tv.evrodor.entities.MessageWrapper;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class SaveSettingResponseListener extends ResponseHandler {
    SaveSettingResponseListener(SettingsPresenter owner, String key) {
        this.owner = owner;
        this.tag = key;
    }

    private SettingsPresenter owner;
    private String tag;

    @Override
    public final void handleResponse(Object response, KartinaRequest request) {
        MessageWrapper result = (MessageWrapper) response;
        if (owner.fragment != null) {
            if (AppUtils.handleError(owner.fragment.getActivity(), result.getError(), request))
                return;
            if (tag.equals("timeshift"))
                RealmCache.resetTimeShift();
            owner.requestSettings();
        }
    }
}
