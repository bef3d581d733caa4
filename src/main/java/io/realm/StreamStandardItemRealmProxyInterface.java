/* Generated-code stand-in: the accessors Realm's annotation processor would generate for StreamStandardItem. */
package io.realm;

import tv.evrodor.entities.login.Catchup;

public interface StreamStandardItemRealmProxyInterface {
    Catchup realmGet$catchup();

    String realmGet$description();

    String realmGet$title();

    String realmGet$value();

    void realmSet$catchup(Catchup catchup);

    void realmSet$description(String description);

    void realmSet$title(String title);

    void realmSet$value(String value);
}
