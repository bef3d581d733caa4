/*
 * Adds each loaded VOD page to the fragment's list and pushes the whole accumulated list to the
 * adapter. It shows a snackbar when no items exist at all.
 */
package tv.evrodor.fragments;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.Vod;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class VodResponseListener extends ResponseHandler {

    private VodListFragment fragment;

    VodResponseListener(VodListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleResponse(final Object response, KartinaRequest request) {
        Vod vod = (Vod) response;
        // The refresh layout is passed into handleError, and items are added only when it returns
        // false.
        if (!AppUtils.handleError(fragment, vod.getError(), request, fragment.refreshLayout)) {
            // Rows are appended, not replaced, so scrolling builds up pages. Starting over depends
            // on resetList having cleared vodItems.
            fragment.vodItems.addAll(vod.getRows());
            fragment.adapter.replaceItems(fragment.vodItems);

            // The list is only empty when nothing at all has loaded since the last reset, so an
            // empty later page does not trigger the snackbar.
            if (fragment.vodItems.isEmpty()) {
                KartinaApp.showSnackbar(fragment.getActivity(),
                        fragment.getString(R.string.no_vod));
            }
        }
    }
}
