/*
 * When the search field's suggestion dropdown closes, calls the owner's setupRefresh with the
 * search text view as the root.
 */
package tv.evrodor.fragments;

import android.widget.AutoCompleteTextView;

final class SearchDismissListener implements AutoCompleteTextView.OnDismissListener {

    private SearchableFragment owner;

    SearchDismissListener(SearchableFragment searchableFragment) {
        this.owner = searchableFragment;
    }

    @Override
    public final void onDismiss() {
        owner.setupRefresh(owner.searchText);
    }
}
