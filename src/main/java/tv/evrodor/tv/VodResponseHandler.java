/*
 * Fills the single row of VodFragment with the returned items and turns an empty result into one
 * blank VodItem.
 */
package tv.evrodor.tv;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;

import tv.evrodor.entities.Vod;
import tv.evrodor.entities.VodItem;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.utils.AppUtils;

/**
 * Handles VOD data.
 *
 * @see tv.evrodor.network.ResponseHandler
 */
final class VodResponseHandler extends tv.evrodor.network.ResponseHandler {

    private VodFragment vodFragment;

    VodResponseHandler(VodFragment vodFragment) {
        this.vodFragment = vodFragment;
    }

    @Override
    public final void handleResponse(Object response, KartinaRequest request) {
        Vod vod = (Vod) response;
        if (!AppUtils.handleError(vodFragment,vod.getError(), request)) {
            // The row is read at index 0 of the fragment's adapter, where VodFragment places it.
            ArrayObjectAdapter favoritesAdapter =
                    (ArrayObjectAdapter) ((ListRow) vodFragment.getAdapter().get(0)).getAdapter();
            favoritesAdapter.clear();
            if (vod.getRows().isEmpty()) {
                // The blank item is added to the response's own list, so the loop and the notify
                // count below both see one entry.
                vod.getRows().add(0, new VodItem());
            }
            for (int i = 0; i < vod.getRows().size(); i++) {
                favoritesAdapter.add(vod.getRows().get(i));
            }
            // Example: twelve items notify positions 0 to 11.
            favoritesAdapter.notifyArrayItemRangeChanged(0, vod.getRows().size());
        }
    }
}
