/*
 * Captures RealmList<RealmString> as a runtime Type for Gson adapter registration.
 */
package tv.evrodor.network;

import com.google.gson.reflect.TypeToken;

import io.realm.RealmList;

import tv.evrodor.entities.RealmString;

final class RealmStringListType extends TypeToken<RealmList<RealmString>> {
    RealmStringListType(KartinaRequest<?> request) {}
}
