/* Generated-code stand-in: the accessors Realm's annotation processor would generate for Group. */
package io.realm;

public interface GroupRealmProxyInterface {
    RealmList realmGet$channels();

    String realmGet$icon();

    long realmGet$id();

    String realmGet$name();

    void realmSet$channels(RealmList value);

    void realmSet$icon(String value);

    void realmSet$id(long value);

    void realmSet$name(String value);
}
