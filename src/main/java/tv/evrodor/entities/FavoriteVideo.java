/*
 * Realm record that marks a video as a favourite, keyed by video id and stamped with the time it
 * was added. The id-taking constructor records the current time, and the getters read through the
 * realmGet$ accessors so a managed proxy can serve them from the database. It is stored in a
 * separate table from FavoriteMggVideo, although the two have the same fields.
 */
package tv.evrodor.entities;

import tv.evrodor.utils.AppUtils;

import io.realm.FavoriteVideoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class FavoriteVideo extends RealmObject implements FavoriteVideoRealmProxyInterface {

    /**
     * Primary key, so each video id appears at most once in this table.
     */
    @PrimaryKey
    private int idVideo;
    private long dateAdded;

    /**
     * Realm needs a no-argument constructor; both fields stay at zero until set.
     */
    public FavoriteVideo() {
        // managed proxy instances set up their realm state here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public FavoriteVideo(final int idVideo) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$idVideo(idVideo);
        // The timestamp comes from AppUtils.getCurrentTime, so its unit is whatever that method
        // returns.
        realmSet$dateAdded(AppUtils.getCurrentTime());
    }

    public long getDateAdded() {
        return realmGet$dateAdded();
    }

    public int getIdVideo() {
        return realmGet$idVideo();
    }

    /**
     * Plain-field accessors used by unmanaged instances; a managed proxy subclass redirects them.
     */
    @Override
    public long realmGet$dateAdded() {
        return this.dateAdded;
    }

    @Override
    public int realmGet$idVideo() {
        return this.idVideo;
    }

    @Override
    public void realmSet$dateAdded(long value) {
        this.dateAdded = value;
    }

    @Override
    public void realmSet$idVideo(int value) {
        this.idVideo = value;
    }
}
