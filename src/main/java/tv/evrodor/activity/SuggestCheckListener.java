/*
 * Stores the dialog checkbox state under the opt-out key on every change. While that value is
 * true, MainActivity no longer offers the TV interface.
 */
package tv.evrodor.activity;

import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import tv.chitram.mobile.R;

final class SuggestCheckListener implements CompoundButton.OnCheckedChangeListener {

    private SharedPreferences.Editor editor;
    private MainActivity activity;
    private CheckBox checkBox;

    SuggestCheckListener(MainActivity activity, SharedPreferences.Editor editor, CheckBox checkBox) {
        this.activity = activity;
        this.editor = editor;
        this.checkBox = checkBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking writes false, which enables the offer again.
        editor.putBoolean(activity.getString(R.string.suggest_tv_key), checkBox.isChecked());
        editor.apply();
    }
}
