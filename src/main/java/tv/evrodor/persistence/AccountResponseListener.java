/*
 * Saves account settings returned by the server for the settings screen. If the reply carries an
 * error, it stops there. Otherwise it copies the returned settings onto the app-wide account and
 * writes that account to Realm in its own transaction. It then drops the app-wide cached account
 * so it is read again, and asks the presenter to reload its options. Nothing happens once the
 * presenter no longer holds a fragment.
 */
package tv.evrodor.persistence;

import io.realm.Realm;

import tv.evrodor.KartinaApp;
import tv.evrodor.entities.login.Account;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class AccountResponseListener extends ResponseHandler {
    AccountResponseListener(SettingsPresenter owner) {
        this.owner = owner;
    }

    private SettingsPresenter owner;

    @Override
    public final void handleResponse(Object response, KartinaRequest request) {
        Account result = (Account) response;
        if (owner.fragment != null) {
            if (AppUtils.handleError(owner.fragment.getActivity(), result.getError(), request))
                return;
            Account realmAccount = KartinaApp.getAccount();
            realmAccount.setSettings(result.getSettings());
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(realmAccount);
            realm.commitTransaction();
            realm.close();
            KartinaApp.clearAccount();
            owner.loadOptions();
        }
    }
}
