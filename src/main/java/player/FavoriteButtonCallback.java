/*
 * Receives the favourite entry of the channel being played and sets the favourite button's state from it.
 */
package player;

import tv.evrodor.entities.FavoriteChannel;
import tv.evrodor.persistence.FavoriteChannelCallback;

final class FavoriteButtonCallback implements FavoriteChannelCallback {

    private final PlayerActivity activity;

    FavoriteButtonCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFavoriteChannel(FavoriteChannel favoriteChannel) {
        activity.favoriteButton.setActivated(favoriteChannel != null);
    }
}
