/*
 * Builds and shows the dialog that offers the TV interface, after MainActivity's delay. The
 * checkbox and confirm listeners share one preferences editor, and each applies its own change.
 * The offer time is stored when the dialog is shown, so the next offer waits at least a day.
 */
package tv.evrodor.activity;

import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.utils.AppUtils;

final class ShowSuggestRunnable implements Runnable {

    private MainActivity activity;

    ShowSuggestRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Skipped when the activity finished or was destroyed during the delay.
        if(!activity.isFinishing() && !activity.isDestroyed()) {
            SharedPreferences.Editor editor = KartinaApp.getPreferences().edit();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogLightStyle);
            View tvLayout = View.inflate(activity, R.layout.tv_suggest_dialog, null);

            CheckBox checkBox = (CheckBox) tvLayout.findViewById(R.id.suggest_tv_check);
            checkBox.setOnCheckedChangeListener(new SuggestCheckListener(activity, editor, checkBox));

            builder.setView(tvLayout);
            builder.setTitle(activity.getString(R.string.attention));
            builder.setMessage(activity.getString(R.string.tv_use));

            builder.setPositiveButton(activity.getString(android.R.string.ok), new TvConfirmClickListener(activity, editor));
            builder.setNegativeButton(android.R.string.cancel, new DismissClickListener(activity));

            // Rewrites the timestamp that MainActivity compares against, restarting the one-day
            // wait from this showing.
            editor.putLong(activity.getString(R.string.suggest_tv_time), AppUtils.getCurrentTime());
            editor.apply();

            builder.show();
        }
    }
}
