/*
 * Hosts the main menu fragment and keeps the Realm cache open for the activity's lifetime. On
 * create it opens the cache, clears pending entries and loads favorites, and on destroy it closes
 * the cache before the superclass tear-down. It also restarts into MainActivity when the settings
 * screen returns the matching result.
 */
package tv.evrodor.tv;

import android.content.Intent;
import android.os.Bundle;

import tv.chitram.mobile.R;
import tv.evrodor.activity.MainActivity;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.utils.AppUtils;
import tv.evrodor.utils.ScreenName;

/**
 * MainTVActivity class loads {@link MainFragment}.
 */
public class MainTVActivity extends BaseTvActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tv_main);
        getFragmentManager().beginTransaction()
                .replace(R.id.content, new MainFragment())
                .commit();

        RealmCache.open();
        RealmCache.clearPending();
        RealmCache.loadFavorites(this);

        AppUtils.trackScreen(ScreenName.MAIN_SCREEN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings screen asked to restart in the main activity
        if (requestCode == 100 && resultCode == 10) {
            // Request code 100 is the code the menu uses to launch PreferencesTvActivity. The
            // launching intent is reused with only its target class changed, and finish() keeps
            // this activity off the back stack.
            Intent intent = getIntent();
            intent.setClass(this, MainActivity.class);
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        RealmCache.close();
        super.onDestroy();
    }
}
