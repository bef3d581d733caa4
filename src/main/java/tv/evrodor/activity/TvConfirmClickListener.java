/*
 * Confirm button of the TV offer. It saves the TV interface choice through the shared editor, then
 * finishes the main activity and starts the TV one, so the main screen is not left in the task
 * beneath it.
 */
package tv.evrodor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import tv.chitram.mobile.R;
import tv.evrodor.tv.MainTVActivity;

final class TvConfirmClickListener implements DialogInterface.OnClickListener {

    private SharedPreferences.Editor editor;
    private MainActivity activity;

    TvConfirmClickListener(MainActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        editor.putBoolean(activity.getString(R.string.tv_ui_key), true);
        editor.apply();

        Intent intent = new Intent(activity, MainTVActivity.class);
        activity.finish();
        activity.startActivity(intent);
    }
}
