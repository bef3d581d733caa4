/* Generated-code stand-in: the accessors Realm's annotation processor would generate for TimeShift. */
package io.realm;

public interface TimeShiftRealmProxyInterface {
    RealmList realmGet$list();

    String realmGet$name();

    String realmGet$scope();

    String realmGet$value();

    void realmSet$list(RealmList list);

    void realmSet$name(String name);

    void realmSet$scope(String scope);

    void realmSet$value(String value);
}
