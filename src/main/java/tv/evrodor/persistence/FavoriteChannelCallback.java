/*
 * Receives a favourite channel record looked up by RealmCache.findFavoriteChannel.
 */
package tv.evrodor.persistence;

import tv.evrodor.entities.FavoriteChannel;

public interface FavoriteChannelCallback {
    void onFavoriteChannel(FavoriteChannel favoriteChannel);
}
