/*
 * Builds a RealmList by wrapping each element's string value in a RealmString, keeping the array
 * order; Gson calls deserialize when this adapter is registered for that list type.
 */
package tv.evrodor.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import io.realm.RealmList;

import java.lang.reflect.Type;

import tv.evrodor.entities.RealmString;

/** Reads a JSON array of strings into a RealmList of RealmString. */
public final class RealmStringListAdapter implements JsonDeserializer<RealmList<RealmString>> {

    @Override
    public RealmList<RealmString> deserialize(JsonElement json, Type typeOfT,
                                              JsonDeserializationContext context) throws JsonParseException {
        RealmList<RealmString> list = new RealmList<>();
        // getAsJsonArray throws if the value is not a JSON array, so an object or plain value
        // fails the parse; an empty array gives an empty list.
        for (JsonElement element : json.getAsJsonArray()) {
            list.add(new RealmString(element.getAsString()));
        }
        return list;
    }
}
