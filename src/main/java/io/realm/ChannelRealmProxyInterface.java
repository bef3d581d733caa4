/* Generated-code stand-in: the accessors Realm's annotation processor would generate for Channel. */
package io.realm;

/**
 * Declares a realmGet$ and realmSet$ pair for each of ten fields, with matching types: epgStart
 * and epgEnd are long; name, icon and epgProgname are String; and the rest are int.
 */
public interface ChannelRealmProxyInterface {
    long realmGet$epgEnd();

    String realmGet$epgProgname();

    long realmGet$epgStart();

    int realmGet$haveArchive();

    int realmGet$hide();

    String realmGet$icon();

    int realmGet$id();

    int realmGet$isProtected();

    int realmGet$isVideo();

    String realmGet$name();

    void realmSet$epgEnd(long value);

    void realmSet$epgProgname(String value);

    void realmSet$epgStart(long value);

    void realmSet$haveArchive(int value);

    void realmSet$hide(int value);

    void realmSet$icon(String value);

    void realmSet$id(int value);

    void realmSet$isProtected(int value);

    void realmSet$isVideo(int value);

    void realmSet$name(String value);
}
