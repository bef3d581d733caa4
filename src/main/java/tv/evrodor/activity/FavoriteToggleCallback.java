/*
 * Completes a request to add or remove a favorite on the details screen. An error in the response
 * flips the control back to its previous state. Otherwise the requested state is kept, and the
 * local favorite record is added or removed.
 */
package tv.evrodor.activity;

import io.realm.RealmObject;

import tv.evrodor.entities.MessageVod;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class FavoriteToggleCallback extends ResponseHandler {

    private boolean favorite;
    private DetailsActivity activity;

    FavoriteToggleCallback(DetailsActivity activity, boolean favorite) {
        this.activity = activity;
        this.favorite = favorite;
    }

    @Override
    public final void handleResponse(Object response, KartinaRequest request) {
        MessageVod responseVod = (MessageVod) response;
        boolean hasError = AppUtils.handleError(activity, responseVod.getError(), request);
        if(hasError) {
            DetailsActivity.setFavoriteState(activity, !favorite);
        } else {
            DetailsActivity.setFavoriteState(activity, favorite);
            RealmObject r = activity.getFavorite();
            if(favorite) {
                activity.addFavorite(r);
            } else if(r != null){
                activity.removeFavorite(r);
            }
        }
    }
}
