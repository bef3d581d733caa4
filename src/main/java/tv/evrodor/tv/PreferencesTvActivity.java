/*
 * A plain Activity that places TvSettingsFragment into the content container of the details layout
 * and records the settings screen for tracking. The main menu starts it for a result with request
 * code 100.
 */
package tv.evrodor.tv;

import android.app.Activity;
import android.os.Bundle;

import tv.chitram.mobile.R;
import tv.evrodor.utils.AppUtils;
import tv.evrodor.utils.ScreenName;

/**
 * PreferencesTvActivity manages {@link TvSettingsFragment}.
 */
public class PreferencesTvActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_details_tv);

        getFragmentManager().beginTransaction()
                .replace(R.id.content, new TvSettingsFragment())
                .commit();

        AppUtils.trackScreen(ScreenName.SETTINGS);
    }
}
