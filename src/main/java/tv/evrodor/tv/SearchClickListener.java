/*
 * Opens SearchActivity from the search affordance of GenreVodFragment. It passes the fragment's
 * type name as "type", the same value the details screen receives.
 */
package tv.evrodor.tv;

import android.content.Intent;
import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    private GenreVodFragment genreFragment;

    SearchClickListener(GenreVodFragment genreFragment) {
        this.genreFragment = genreFragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(genreFragment.getActivity(), SearchActivity.class);
        intent.putExtra("type", genreFragment.getTypeName());
        genreFragment.startActivity(intent);
    }
}
