/* Generated-code stand-in: the accessors Realm's annotation processor would generate for FavoriteVideo. */
package io.realm;

public interface FavoriteVideoRealmProxyInterface {
    long realmGet$dateAdded();

    int realmGet$idVideo();

    void realmSet$dateAdded(long value);

    void realmSet$idVideo(int value);
}
