/*
 * Settings screen: it makes the toolbar the action bar with an up arrow handled by
 * PreferencesBackListener, puts SettingsFragment in R.id.content and reports the screen for
 * tracking.
 */
package tv.evrodor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import tv.chitram.mobile.R;
import tv.evrodor.fragments.SettingsFragment;
import tv.evrodor.utils.AppUtils;
import tv.evrodor.utils.ScreenName;

/**
 * PreferencesActivity manages {@link SettingsFragment}; the subscription info replaces it in R.id.content.
 */
public class PreferencesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preferences);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new PreferencesBackListener(this));

        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // already in R.id.content, and replacing it would throw away its restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new SettingsFragment())
                    .commit();
        }

        // Runs on every onCreate, so recreation, such as after a rotation, reports the screen
        // again.
        AppUtils.trackScreen(ScreenName.SETTINGS);
    }
}
