/*
 * Turns the keyboard's search, done and go actions in the search field into a call to the owning
 * fragment's search, skipping blank text.
 */
package tv.evrodor.fragments;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchSubmitListener implements android.widget.TextView.OnEditorActionListener {

    private SearchableFragment owner;

    SearchSubmitListener(SearchableFragment searchableFragment) {
        this.owner = searchableFragment;
    }

    @Override
    public final boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
        // Search, done and go actions submit the query
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_DONE)
                || (actionId == EditorInfo.IME_ACTION_GO)) {
            // The text comes from the owner's searchText, which is the field this listener is
            // attached to in onCreateOptionsMenu.
            String searchText = owner.searchText.getText().toString();
            if (!TextUtils.isEmpty(searchText))
                owner.search(searchText);
            // The action is consumed even when the text is empty, so nothing else acts on it.
            return true;
        }
        return false;
    }
}
