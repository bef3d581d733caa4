package tv.evrodor.activity;

import io.realm.cp;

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
        boolean hasError = AppUtils.checkResponseError(activity, responseVod.getError(), request);
        if(hasError) {
            DetailsActivity.setFavoriteChecked(activity, !favorite);
        } else {
            DetailsActivity.setFavoriteChecked(activity, favorite);
            cp r = activity.getRealm();
            if(favorite) {
                activity.addToFavorites(r);
            } else if(r != null){
                activity.removeFromFavorites(r);
            }
        }
    }
}
