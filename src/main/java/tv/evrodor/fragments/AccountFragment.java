/*
 * Shows the logged-in account's details as read-only preference rows. The preference screen is
 * inflated from a resource, and each row is then looked up by its string key and gets its summary
 * from the current account info, the stored password, the packet expiry or the device serial. The
 * account info must already be present on the application object before this fragment is created.
 */
package tv.evrodor.fragments;

import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import java.text.SimpleDateFormat;
import java.util.Date;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.login.Account;
import tv.evrodor.entities.login.AccountInfo;
import tv.evrodor.utils.AppUtils;

/**
 * Fragment for showing account info
 */

public final class AccountFragment extends PreferenceFragmentCompat {

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.account);

        // A single snapshot of the account info supplies the login, packet name and expiry, so the
        // rows stay consistent with each other.
        AccountInfo accountInfo = KartinaApp.getAccount().getAccountInfo();

        Preference account = findPreference(getString(R.string.account_key));
        account.setSummary(accountInfo.getLogin());

        Preference password = findPreference(getString(R.string.password_key));
        password.setSummary(Account.getPassword());

        Preference packet = findPreference(getString(R.string.packet_key));
        packet.setSummary(accountInfo.getPacketName());

        Preference expiration = findPreference(getString(R.string.expiration_key));
        final long packetExpire = accountInfo.getPacketExpire();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE dd MMM yyyy, HH:mm", KartinaApp.getLocale());
        // The expiry is treated as seconds and multiplied by 1000L into milliseconds for Date, so
        // 1,500 becomes 1,500,000; the long literal keeps the product in long arithmetic.
        String expDate = simpleDateFormat.format(new Date(packetExpire * 1000L));
        expiration.setSummary(expDate);

        Preference serial = findPreference(getString(R.string.serial_key));
        String imei = AppUtils.getSerial();
        serial.setSummary(imei);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The title is set on every resume rather than once, so it is reapplied whenever the
        // fragment comes back into view.
        getActivity().setTitle(R.string.subscription_info_title);
    }
}
