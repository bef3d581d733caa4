/*
 * Passes a click on the change-parent-code preference to the presenter's shared click handler,
 * keyed by the preference's string resource id, and reports the click as handled.
 */
package tv.evrodor.persistence;

import android.support.v7.preference.Preference;

import tv.chitram.mobile.R;

final class ChangeParentCodePreferenceListener implements Preference.OnPreferenceClickListener {
    ChangeParentCodePreferenceListener(SettingsPresenter owner) {
        this.owner = owner;
    }

    private SettingsPresenter owner;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        owner.handlePreferenceClick(R.string.change_parent_code_key);
        return true;
    }
}
