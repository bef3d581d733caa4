/*
 * Reacts to a genre being chosen in the VOD list's spinner by restarting the list from its first
 * page, filtered by the chosen genre.
 */
package tv.evrodor.fragments;

import android.view.View;
import android.widget.AdapterView;

final class GenreSelectedListener implements AdapterView.OnItemSelectedListener {

    private VodListFragment fragment;

    GenreSelectedListener(VodListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> adapterView,
                                     final View view, final int position, final long l) {
        // The list is reset before genreId changes, so buildVodParams below sends page 1 with the
        // new genre.
        fragment.resetList();
        // The spinner position indexes the fragment's genres list directly. Index 0 is the "all"
        // entry with id -1, so buildVodParams then sends no genre.
        fragment.genreId = fragment.genres.get(position).getId();
        fragment.loadVod(fragment.buildVodParams(), true);
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
