/*
 * Handles the channel list response. After the error check it caches the data in Realm, makes it
 * the fragment's tvItem, inserts the favourites group at index 0 and fills it. It then draws the
 * rows and starts the entrance transition.
 */
package tv.evrodor.tv;

import tv.evrodor.persistence.RealmCache;
import tv.evrodor.entities.TVItem;
import tv.evrodor.entities.TVItemRealm;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class ChannelsSuccessListener extends ResponseHandler
{
  private ChannelsFragment fragment;

  ChannelsSuccessListener(ChannelsFragment paramChannelsFragment)
  {
    this.fragment = paramChannelsFragment;
  }

  @Override
  public final void handleResponse(Object paramObject, KartinaRequest paramRequest)
  {
    TVItem localTVItem = (TVItem)paramObject;
    if (AppUtils.handleError(this.fragment, localTVItem.getError(), paramRequest))
      return;
    RealmCache.saveTvItem(new TVItemRealm(localTVItem));
    this.fragment.tvItem = localTVItem;
    // The favourites group has to be first, because applyFavorites treats index 0 as that group.
    this.fragment.tvItem.getGroups().add(0, RealmCache.getFavoriteGroup(this.fragment.getActivity()));
    // false skips a redraw here, since populateRows runs on the next line.
    this.fragment.applyFavorites(false, this.fragment.tvItem.getGroups());
    this.fragment.populateRows();
    this.fragment.startEntranceTransition();
  }
}
