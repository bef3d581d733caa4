/*
 * Applies an HTTP caching value picked in a list dialog. The value is shown in the preference
 * summary divided by 1000 and saved through the presenter under "http_caching". It is also stored
 * as an integer in the default shared preferences, outside the presenter.
 */
package tv.evrodor.persistence;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import tv.chitram.mobile.R;

final class HttpCachingDialogListener implements DialogInterface.OnClickListener {
    HttpCachingDialogListener(SettingsPresenter owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    private SettingsPresenter owner;
    private Activity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        owner.fragment.findPreference2(activity.getString(R.string.http_caching_key)).
                setSummary(String.valueOf(Double.parseDouble(owner.httpCachingValues[i]) / 1000));
        owner.saveSetting("http_caching", owner.httpCachingValues[i]);
        dialogInterface.dismiss();

        // The preferences are changed after the dialog is dismissed; apply() writes them in the
        // background.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        try {
            editor.putInt("network_caching_value", Integer.parseInt(owner.httpCachingValues[i]));
        } catch (NumberFormatException e) {
            // not an integer value - fall back to no caching
            editor.putInt("network_caching_value", 0);
            editor.putString("network_caching", "0");
        }
        editor.apply();
    }
}
