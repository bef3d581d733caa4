/*
 * On a network failure, reports through AppUtils.handleVolleyError, then calls the owner's startEntranceTransition().
 */
package tv.evrodor.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class LanguageErrorListener implements Response.ErrorListener {

    private LanguageBrowseFragment owner;

    LanguageErrorListener(LanguageBrowseFragment languageBrowseFragment) {
        this.owner = languageBrowseFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        AppUtils.handleVolleyError(owner, volleyError);
        // The reply can arrive after the fragment has been detached, so startEntranceTransition() runs only while it is
        // still added.
        if (owner.isAdded()) owner.startEntranceTransition();
    }
}
