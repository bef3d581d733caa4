/* Generated-code stand-in: the accessors Realm's annotation processor would generate for EpgItemRealm. */
package io.realm;

public interface EpgItemRealmRealmProxyInterface {
    String realmGet$programName();

    long realmGet$utStart();

    void realmSet$programName(String programName);

    void realmSet$utStart(long utStart);
}
