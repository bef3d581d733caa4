/*
 * Passes a click on the mw_url preference to the presenter's shared click handler, keyed by that
 * preference's string resource, and reports the click as handled.
 */
package tv.evrodor.persistence;

import android.support.v7.preference.Preference;

import tv.chitram.mobile.R;

final class MwUrlPreferenceListener implements Preference.OnPreferenceClickListener {
    MwUrlPreferenceListener(SettingsPresenter owner) {
        this.owner = owner;
    }

    private SettingsPresenter owner;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        owner.handlePreferenceClick(R.string.mw_url_key);
        return true;
    }
}
