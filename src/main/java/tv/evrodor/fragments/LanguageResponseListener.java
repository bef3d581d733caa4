/*
 * Inserts the languages from a good reply into the owner's rowsAdapter at position 0. When
 * AppUtils.handleError returns true, the rows are left unchanged.
 */
package tv.evrodor.fragments;

import tv.evrodor.entities.LangEntity;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class LanguageResponseListener extends ResponseHandler {

    private LanguageBrowseFragment owner;

    LanguageResponseListener(LanguageBrowseFragment languageBrowseFragment) {
        this.owner = languageBrowseFragment;
    }

    @Override
    public final void handleResponse(final Object response, final KartinaRequest request) {
        final LangEntity langEntity = (LangEntity) response;
        if (!AppUtils.handleError(owner.getActivity(), langEntity.getError(), request)) {
            owner.rowsAdapter.addAll(0, langEntity.getLangs());
        }
        // Runs after both successful and error replies, so the same final step always follows.
        owner.startEntranceTransition();
    }
}
