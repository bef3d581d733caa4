/*
 * Fills a preference screen loaded from the account XML with the current account's login, stored
 * password, package name, expiry time and device serial as summaries. Values are read once when
 * the preferences are created, and onResume only sets the screen title again.
 */
package tv.evrodor.tv;

import android.os.Bundle;
import android.support.v14.preference.PreferenceFragment;
import android.support.v7.preference.Preference;

import java.text.SimpleDateFormat;
import java.util.Date;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.login.Account;
import tv.evrodor.entities.login.AccountInfo;
import tv.evrodor.utils.AppUtils;

/**
 * Shows the subscription details from account.xml.
 */
public final class AccountInfoFragment extends PreferenceFragment {

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.account);

        AccountInfo accountInfo = KartinaApp.getAccount().getAccountInfo();

        Preference preference = findPreference(getString(R.string.account_key));
        preference.setSummary(accountInfo.getLogin());

        preference = findPreference(getString(R.string.password_key));
        // The password comes from a static Account accessor, unlike the other values, which are
        // read from the account info object.
        preference.setSummary(Account.getPassword());

        preference = findPreference(getString(R.string.packet_key));
        preference.setSummary(accountInfo.getPacketName());

        preference = findPreference(getString(R.string.expiration_key));
        // The expiry is held in seconds, so it is scaled to milliseconds for Date; for example
        // 86400 becomes 86,400,000 ms, one day after the epoch.
        long expire = accountInfo.getPacketExpire();
        SimpleDateFormat sdf = new SimpleDateFormat("EEE dd MMM yyyy, HH:mm", KartinaApp.getLocale());
        preference.setSummary(sdf.format(new Date(expire * 1000L)));

        preference = findPreference(getString(R.string.serial_key));
        preference.setSummary(AppUtils.getSerial());
    }

    @Override
    public final void onResume() {
        super.onResume();

        getPreferenceScreen().setTitle(R.string.subscription_info_title);
    }
}
