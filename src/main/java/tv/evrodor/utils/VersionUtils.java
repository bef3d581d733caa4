/*
 * Reads the installed app's version name and version code from the package manager as two strings;
 * if the lookup of its own package fails, both are empty strings.
 */
package tv.evrodor.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Pair;

public final class VersionUtils {

    private VersionUtils() {
    }

    /** versionName, versionCode of the installed app. */
    public static Pair<String, String> getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // String.valueOf turns a missing versionName into the text "null" rather than null.
            return new Pair<>(String.valueOf(info.versionName), String.valueOf(info.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            return new Pair<>("", "");
        }
    }
}
