/*
 * Inside a Realm transaction, puts the favorites group (id 0) at the front of a TV item's group
 * list and then passes the item to the listener, if one is set. If that group is not stored yet,
 * it is created with the localized favorite_group name.
 */
package tv.evrodor.persistence;

import android.content.Context;

import io.realm.Realm;

import tv.chitram.mobile.R;
import tv.evrodor.entities.Group;
import tv.evrodor.entities.TVItem;

final class AddFavoriteGroupTransaction implements Realm.Transaction {
    private Context context;
    private TVItem tvItem;
    private TvItemListener groupUpdatedListener;

    AddFavoriteGroupTransaction(Context context, TVItem item, TvItemListener listener) {
        this.context = context;
        this.tvItem = item;
        this.groupUpdatedListener = listener;
    }

    @Override
    public final void execute(Realm realm) {
        Group favoriteGroup = realm.where(Group.class).equalTo("id", 0).findFirst();
        if (favoriteGroup == null) {
            // A newly created group is copied back out of Realm, so the list gets a detached copy;
            // a group found by the query is the managed instance.
            favoriteGroup = realm.copyFromRealm(realm.copyToRealmOrUpdate(new Group(0, this.context.getString(R.string.favorite_group))));
        }
        this.tvItem.getGroups().add(0, favoriteGroup);
        if (this.groupUpdatedListener != null) {
            this.groupUpdatedListener.onItemSelected(this.tvItem);
        }
    }
}
