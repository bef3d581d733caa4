/*
 * When the search field's suggestion dropdown closes, hides the keyboard of the search text view.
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
        owner.hideKeyboard(owner.searchText);
    }
}
