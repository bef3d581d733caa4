/* Generated-code stand-in: the accessors Realm's annotation processor would generate for EpgRealm. */
package io.realm;

public interface EpgRealmRealmProxyInterface {
    long realmGet$dateUTC();

    RealmList realmGet$epgItems();

    String realmGet$idChannelDate();

    long realmGet$modified();

    void realmSet$dateUTC(long dateUTC);

    void realmSet$epgItems(RealmList epgItems);

    void realmSet$idChannelDate(String idChannelDate);

    void realmSet$modified(long modified);
}
