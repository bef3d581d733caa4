/*
 * Receives the language list reply and passes the languages to the given CategoryAdapter. The
 * items are set only when AppUtils.handleError returns false for the reply's error.
 */
package tv.evrodor.fragments;

import tv.evrodor.adapter.CategoryAdapter;
import tv.evrodor.entities.LangEntity;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class LangsResponseListener extends ResponseHandler {

    private SearchableFragment owner;
    private CategoryAdapter adapter;

    LangsResponseListener(SearchableFragment searchableFragment, CategoryAdapter adapter) {
        this.owner = searchableFragment;
        this.adapter = adapter;
    }

    @Override
    public final void handleResponse(final Object response, final KartinaRequest request) {
        // The cast assumes the request was built for LangEntity; any other response type throws
        // ClassCastException.
        final LangEntity langEntity = (LangEntity) response;
        if (!AppUtils.handleError(owner.getActivity(), langEntity.getError(), request)) {
            adapter.setItems(langEntity.getLangs());
        }
    }
}
