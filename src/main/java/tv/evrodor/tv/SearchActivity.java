/*
 * Hosts a search screen whose fragment depends on the intent's "type" extra. "vod_megogo" uses
 * SecondaryVodFragment, which must be a VodSearchFragment subtype to fit the variable, and any
 * other value uses VodSearchFragment.
 */
package tv.evrodor.tv;

import android.os.Bundle;

import tv.chitram.mobile.R;

/**
 * Search activity class that loads {@link VodSearchFragment} class.
 */
public class SearchActivity extends BaseTvActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_tv);

        VodSearchFragment fragment;
        String type = getIntent().getStringExtra("type");

        switch (type) {
            case "vod_megogo": fragment = new SecondaryVodFragment(); break;
            default: fragment = new VodSearchFragment();
        }

        getFragmentManager().beginTransaction()
                .replace(R.id.content, fragment)
                .commit();
    }
}
