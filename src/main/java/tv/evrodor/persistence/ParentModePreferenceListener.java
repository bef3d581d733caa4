/*
 * Passes a click on the parent-mode preference to the presenter's shared handler, keyed by its
 * string resource id; returning true marks the click as consumed.
 */
package tv.evrodor.persistence;

import android.support.v7.preference.Preference;

import tv.chitram.mobile.R;

final class ParentModePreferenceListener implements Preference.OnPreferenceClickListener {
    ParentModePreferenceListener(SettingsPresenter owner) {
        this.owner = owner;
    }

    private SettingsPresenter owner;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        owner.handlePreferenceClick(R.string.parent_mode_key);
        return true;
    }
}
