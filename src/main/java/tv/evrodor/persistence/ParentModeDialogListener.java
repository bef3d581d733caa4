/*
 * Stores the parent mode picked in a dialog in the presenter's preferences and shows its name as
 * the preference summary. selectedIndex is the mode that was set when the dialog opened. Picking a
 * different mode clears the stored protection code, sets the flag that asks for a new code, and
 * shows a toast saying the code was reset.
 */
package tv.evrodor.persistence;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import tv.chitram.mobile.R;

final class ParentModeDialogListener implements DialogInterface.OnClickListener {
    private SettingsPresenter owner;
    private int selectedIndex;
    private Activity activity;

    ParentModeDialogListener(SettingsPresenter owner, int i, Activity activity) {
        this.owner = owner;
        this.selectedIndex = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SharedPreferences.Editor editor = owner.prefs.edit();
        // Picking the mode that is already set keeps the existing code.
        if (selectedIndex != which) {
            editor.putString("protectedPass", "");
            editor.putBoolean("askParentCode", true);
            Toast.makeText(activity, activity.getString(R.string.parent_code_reset), Toast.LENGTH_LONG).show();
        }
        // The index itself is stored, so it must stay in step with the order of parentModeNames.
        editor.putInt(activity.getString(R.string.parent_mode_key), which);
        editor.apply();
        owner.fragment.findPreference2(activity.getString(R.string.parent_mode_key)).
                setSummary(owner.parentModeNames[which]);
        dialogInterface.dismiss();
    }
}
