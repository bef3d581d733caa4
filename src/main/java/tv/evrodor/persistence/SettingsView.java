/*
 * Settings screen as the presenter sees it: two dialogs it can show, preference lookup by key, and
 * the hosting activity.
 */
package tv.evrodor.persistence;

import android.app.Activity;
import android.support.v7.preference.Preference;

public interface SettingsView {
    void showSubscriptionInfo();
    void showParentCodeDialog();
    Preference findPreference2(String string);
    Activity getActivity();
}
