/*
 * Opens a movie details screen and picks the details fragment by the intent's "type" extra:
 * "vod_megogo" gets the Megogo variant and any other value gets the generic one.
 */
package tv.evrodor.tv;

import android.os.Bundle;

import tv.chitram.mobile.R;

/**
 * Details activity class that loads the details fragment matching the "type" extra.
 */
public class DetailsTvActivity extends BaseTvActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_details_tv);

        MovieDetailsFragment fragment;

        // The extra must be present, because a switch on a null String throws
        // NullPointerException.
        String type = getIntent().getStringExtra("type");
        switch (type) {
            case "vod_megogo": fragment = new MegogoDetailsFragment(); break;
            default: fragment = new MovieDetailsFragment();
        }
        getFragmentManager().beginTransaction()
                .replace(R.id.content, fragment)
                .commit();
    }
}
