package tv.evrodor.entities;

import android.a.b.b_2;

import io.realm.ar;
import io.realm.cp;
import io.realm.internal.ad;

public class FavoriteVideo extends cp implements ar {

    private int idVideo;
    private long dateAdded;

    public FavoriteVideo() {
        // managed proxy instances set up their realm state here
        if (this instanceof ad) {
            ((ad) this).a();
        }
    }

    public FavoriteVideo(final int idVideo) {
        if (this instanceof ad) {
            ((ad) this).a();
        }
        realmSet$idVideo(idVideo);
        realmSet$dateAdded(b_2.d());
    }

    public long getDateAdded() {
        return realmGet$dateAdded();
    }

    public int getIdVideo() {
        return realmGet$idVideo();
    }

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
