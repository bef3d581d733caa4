/*
 * Realm record that marks a channel as a favourite: the channel id plus the time it was added. It
 * holds only the id, not the Channel itself. The id-taking constructor stamps the current time,
 * while the no-argument one leaves both fields at zero. Access goes through the
 * realmGet$/realmSet$ pairs so a managed proxy can redirect it to the database.
 */
package tv.evrodor.entities;

import tv.evrodor.utils.AppUtils;

import io.realm.FavoriteChannelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class FavoriteChannel extends RealmObject implements FavoriteChannelRealmProxyInterface {

    /**
     * Primary key, so a channel can be a favourite at most once; saving the same id again targets
     * the existing row.
     */
    @PrimaryKey
    private int idChannel;
    private long dateAdded;

    /**
     * Realm needs a no-argument constructor; instances made this way have id 0 and dateAdded 0
     * until set.
     */
    public FavoriteChannel() {
        // managed proxy instances set up their realm state here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public FavoriteChannel(final int idChannel) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$idChannel(idChannel);
        // The timestamp comes from AppUtils.getCurrentTime, so its unit is whatever that method
        // returns.
        realmSet$dateAdded(AppUtils.getCurrentTime());
    }

    public long getDateAdded() {
        return realmGet$dateAdded();
    }

    public int getIdChannel() {
        return realmGet$idChannel();
    }

    /**
     * Plain-field accessors for unmanaged instances; a managed proxy subclass redirects them.
     */
    @Override
    public long realmGet$dateAdded() {
        return this.dateAdded;
    }

    @Override
    public int realmGet$idChannel() {
        return this.idChannel;
    }

    @Override
    public void realmSet$dateAdded(long value) {
        this.dateAdded = value;
    }

    @Override
    public void realmSet$idChannel(int value) {
        this.idChannel = value;
    }
}
