package tv.evrodor.entities;

import android.a.b.b_2;

import io.realm.ao;
import io.realm.cp;
import io.realm.internal.ad;

public class FavoriteChannel extends cp implements ao {

    private int idChannel;
    private long dateAdded;

    public FavoriteChannel() {
        // managed proxy instances set up their realm state here
        if (this instanceof ad) {
            ((ad) this).a();
        }
    }

    public FavoriteChannel(final int idChannel) {
        if (this instanceof ad) {
            ((ad) this).a();
        }
        realmSet$idChannel(idChannel);
        realmSet$dateAdded(b_2.d());
    }

    public long getDateAdded() {
        return realmGet$dateAdded();
    }

    public int getIdChannel() {
        return realmGet$idChannel();
    }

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
