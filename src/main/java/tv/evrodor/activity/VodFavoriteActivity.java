/*
 * Separate screen that shows a favorites movie list in the main layout. It chooses the fragment
 * class from the intent's "vod" extra and adds an up arrow that behaves like back.
 */
package tv.evrodor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import tv.chitram.mobile.R;
import tv.evrodor.fragments.MoviesFragment;
import tv.evrodor.megogo.MegogoMoviesFragment;

public class VodFavoriteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setTitle(getString(R.string.favorite_group));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if(getIntent() != null) {
            String vod = getIntent().getStringExtra("vod");
            MoviesFragment fragment = null;
            // Only the two listed values select a fragment. The extra must be present, since
            // switching on a null String throws NullPointerException.
            switch(vod) {
                case "vod_kartina":
                    fragment = new MoviesFragment();
                    break;
                // MegogoMoviesFragment is assignable to MoviesFragment, so both fit in one
                // variable.
                case "vod_megogo":
                    fragment = new MegogoMoviesFragment();
                    break;
            }

            // On recreation the restored fragment is kept, and the one built above goes unused.
            if(savedInstanceState == null) {
                if(getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                }

                getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Up navigation is handled as a back press first, then passed to the default handling.
        return super.onSupportNavigateUp();
    }
}
