/* Generated-code stand-in: the accessors Realm's annotation processor would generate for FavoriteMggVideo. */
package io.realm;

public interface FavoriteMggVideoRealmProxyInterface {
    long realmGet$dateAdded();

    int realmGet$idVideo();

    void realmSet$dateAdded(long value);

    void realmSet$idVideo(int value);
}
