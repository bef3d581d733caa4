/* Generated-code stand-in: the accessors Realm's annotation processor would generate for FavoriteChannel. */
package io.realm;

public interface FavoriteChannelRealmProxyInterface {
    long realmGet$dateAdded();

    int realmGet$idChannel();

    void realmSet$dateAdded(long value);

    void realmSet$idChannel(int value);
}
