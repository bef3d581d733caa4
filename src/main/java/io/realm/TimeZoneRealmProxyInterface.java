/* Generated-code stand-in: the accessors Realm's annotation processor would generate for TimeZone. */
package io.realm;

public interface TimeZoneRealmProxyInterface {
    String realmGet$name();

    String realmGet$scope();

    String realmGet$value();

    void realmSet$name(String name);

    void realmSet$scope(String scope);

    void realmSet$value(String value);
}
