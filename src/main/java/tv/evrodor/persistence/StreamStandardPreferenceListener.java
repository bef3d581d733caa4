/*
 * Passes a click on the stream-standard preference to the presenter's shared handler, keyed by its
 * string resource id; returning true marks the click as consumed.
 */
package tv.evrodor.persistence;

import android.support.v7.preference.Preference;

import tv.chitram.mobile.R;

final class StreamStandardPreferenceListener implements Preference.OnPreferenceClickListener {
    StreamStandardPreferenceListener(SettingsPresenter owner) {
        this.owner = owner;
    }

    private SettingsPresenter owner;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        owner.handlePreferenceClick(R.string.stream_standard_key);
        return true;
    }
}
