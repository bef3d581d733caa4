/*
 * A long press on the drawer logo shows a toast with the version name and code and the value of
 * KartinaApp.getMwUrl(). Returning false leaves the long press unconsumed.
 */
package tv.evrodor.activity;

import android.util.Pair;
import android.view.View;

import tv.evrodor.KartinaApp;
import tv.evrodor.utils.AppUtils;

final class VersionInfoLongClickListener implements View.OnLongClickListener {

    private MainActivity activity;

    VersionInfoLongClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onLongClick(View v) {
        Pair<String, String> pair = AppUtils.getAppVersion(activity);
        KartinaApp.showToast("Version : " + pair.first + ", code: " + pair.second + ", mw: " + KartinaApp.getMwUrl());
        return false;
    }
}
