/*
 * Realm migration that builds the database schema step by step according to the stored version. An
 * install at version 0 runs both blocks in order: it drops the old table and creates the channel,
 * group, EPG and favourite tables, then the settings and account tables. An install at version 1
 * runs only the second block. newVersion is never read; the steps depend only on oldVersion. Every
 * class a link field points to is created before the field is added, which is why schemas are
 * built in dependency order.
 */
package tv.evrodor.database.migration;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public final class SchemaMigration implements RealmMigration {

    @Override
    public final void migrate(final DynamicRealm realm, final long oldVersion, final long newVersion) {
        // Dynamic schema access, so the migration works with class and field names as strings
        // rather than with the entity classes.
        final RealmSchema schema = realm.getSchema();
        // Version 0 drops the "TVItemResponse" class and replaces it with normalised tables for
        // channels, groups and EPG data.
        if (0 == oldVersion) {
            // remove old tables
            schema.remove("TVItemResponse");

            // Channel
            final RealmObjectSchema channelSchema = schema.create("Channel");
            // Primary key, so the table holds at most one Channel per id.
            channelSchema.addField("id", int.class, FieldAttribute.PRIMARY_KEY);
            channelSchema.addField("name", String.class);
            // The flags are stored as plain ints; the entity treats only 1 as true.
            channelSchema.addField("isVideo", int.class);
            channelSchema.addField("haveArchive", int.class);
            channelSchema.addField("icon", String.class);
            channelSchema.addField("epgProgname", String.class);
            // The times are stored as raw longs; Channel multiplies them by 1000 to get
            // milliseconds.
            channelSchema.addField("epgStart", long.class);
            channelSchema.addField("epgEnd", long.class);
            channelSchema.addField("hide", int.class);
            channelSchema.addField("isProtected", int.class);

            // Group
            final RealmObjectSchema groupSchema = schema.create("Group");
            // The id is declared here as an int key, even though the entity class holds a long id.
            groupSchema.addField("id", int.class, FieldAttribute.PRIMARY_KEY);
            groupSchema.addField("name", String.class);
            groupSchema.addField("icon", String.class);
            // A one-to-many list link to the Channel class created above, so channelSchema must
            // exist before this call.
            groupSchema.addRealmListField("channels", channelSchema);

            //  TVItemRealm
            RealmObjectSchema objectSchema = schema.create("TVItemRealm");
            // TVItemRealm nests groups, which nest channels, giving a three-level tree under one
            // keyed root.
            objectSchema.addField("id", int.class, FieldAttribute.PRIMARY_KEY);
            objectSchema.addRealmListField("groups", groupSchema);
            objectSchema.addField("dateAdded", long.class);

            // EpgItemRealm
            final RealmObjectSchema epgItemSchema = schema.create("EpgItemRealm");
            // No primary key, so EPG items exist only as entries in an EpgRealm list and may
            // repeat.
            epgItemSchema.addField("utStart", long.class);
            epgItemSchema.addField("programName", String.class);

            // EpgRealm
            objectSchema = schema.create("EpgRealm");
            // A string primary key; the name suggests it combines a channel and a date into one
            // key for a day's EPG.
            objectSchema.addField("idChannelDate", String.class, FieldAttribute.PRIMARY_KEY);
            objectSchema.addField("modified", long.class);
            objectSchema.addField("dateUTC", long.class);
            // Links back to the EpgItemRealm class created just above.
            objectSchema.addRealmListField("epgItems", epgItemSchema);

            // FavoriteVideo
            objectSchema = schema.create("FavoriteVideo");
            // The two favourite classes share this shape: one row per video id, plus the time it
            // was added.
            objectSchema.addField("idVideo", int.class, FieldAttribute.PRIMARY_KEY);
            objectSchema.addField("dateAdded", long.class);

            // FavoriteMggVideo
            objectSchema = schema.create("FavoriteMggVideo");
            objectSchema.addField("idVideo", int.class, FieldAttribute.PRIMARY_KEY);
            objectSchema.addField("dateAdded", long.class);

        }
        // The condition holds for both 0 and 1, so a fresh version-0 install gets these classes
        // too, right after the first block.
        if (1 >= oldVersion) {
            // Catchup
            final RealmObjectSchema catchupSchema = schema.create("Catchup");
            // Catchup and the other classes in this block have no primary key, so they are reached
            // only through links from their parents.
            catchupSchema.addField("delay", int.class);
            catchupSchema.addField("length", int.class);

            // StreamStandardItem
            final RealmObjectSchema streamStandardItemSchema = schema.create("StreamStandardItem");
            streamStandardItemSchema.addField("value", String.class);
            streamStandardItemSchema.addField("title", String.class);
            streamStandardItemSchema.addField("description", String.class);
            // A single-object link, unlike the list links elsewhere; it may point to at most one
            // Catchup.
            streamStandardItemSchema.addRealmObjectField("catchup", catchupSchema);

            // StreamStandard
            final RealmObjectSchema streamStandardSchema = schema.create("StreamStandard");
            // StreamStandard, Bitrate, StreamServer, HttpCaching, TimeZone and TimeShift all
            // repeat the same scope, name and value fields, differing only in their lists.
            streamStandardSchema.addField("scope", String.class);
            streamStandardSchema.addField("name", String.class);
            streamStandardSchema.addField("value", String.class);
            streamStandardSchema.addRealmListField("list", streamStandardItemSchema);

            // BitrateItem
            final RealmObjectSchema bitrateItemSchema = schema.create("BitrateItem");
            bitrateItemSchema.addField("val", String.class);
            bitrateItemSchema.addField("title", String.class);

            // RealmString
            final RealmObjectSchema realmStringSchema = schema.create("RealmString");
            // A wrapper holding a single string, so string lists can be stored as RealmList links.
            realmStringSchema.addField("string", String.class);

            // Bitrate
            final RealmObjectSchema bitrateSchema = schema.create("Bitrate");
            bitrateSchema.addField("scope", String.class);
            bitrateSchema.addField("name", String.class);
            bitrateSchema.addField("value", String.class);
            // Bitrate keeps two lists side by side: raw strings and titled items.
            bitrateSchema.addRealmListField("list", realmStringSchema);
            bitrateSchema.addRealmListField("names", bitrateItemSchema);

            // Server
            final RealmObjectSchema serverSchema = schema.create("Server");
            serverSchema.addField("ip", String.class);
            serverSchema.addField("description", String.class);

            // StreamServer
            final RealmObjectSchema streamServerSchema = schema.create("StreamServer");
            streamServerSchema.addField("scope", String.class);
            streamServerSchema.addField("name", String.class);
            streamServerSchema.addField("value", String.class);
            streamServerSchema.addRealmListField("list", serverSchema);

            // HttpCaching
            final RealmObjectSchema httpCachingSchema = schema.create("HttpCaching");
            httpCachingSchema.addField("scope", String.class);
            httpCachingSchema.addField("name", String.class);
            httpCachingSchema.addField("value", String.class);
            httpCachingSchema.addRealmListField("list", realmStringSchema);

            // TimeZone
            final RealmObjectSchema timeZoneSchema = schema.create("TimeZone");
            timeZoneSchema.addField("scope", String.class);
            timeZoneSchema.addField("name", String.class);
            timeZoneSchema.addField("value", String.class);

            // TimeShift
            final RealmObjectSchema timeShiftSchema = schema.create("TimeShift");
            timeShiftSchema.addField("scope", String.class);
            timeShiftSchema.addField("name", String.class);
            timeShiftSchema.addField("value", String.class);
            timeShiftSchema.addRealmListField("list", realmStringSchema);

            // Settings
            final RealmObjectSchema settingsSchema = schema.create("Settings");
            // Settings is created last among the settings classes because it links to all six of
            // them.
            settingsSchema.addRealmObjectField("timeShift", timeShiftSchema);
            settingsSchema.addRealmObjectField("timeZone", timeZoneSchema);
            settingsSchema.addRealmObjectField("httpCaching", httpCachingSchema);
            settingsSchema.addRealmObjectField("streamServer", streamServerSchema);
            settingsSchema.addRealmObjectField("bitrate", bitrateSchema);
            settingsSchema.addRealmObjectField("streamStandard", streamStandardSchema);

            // GeoRegion
            final RealmObjectSchema geoRegionSchema = schema.create("GeoRegion");
            // The region id is an ordinary int field, not a key, so duplicates are allowed.
            geoRegionSchema.addField("id", int.class);
            geoRegionSchema.addField("name", String.class);

            // Geo
            final RealmObjectSchema geoSchema = schema.create("Geo");
            geoSchema.addField("countryId", int.class);
            geoSchema.addField("ip", String.class);
            geoSchema.addRealmObjectField("region", geoRegionSchema);

            // Services
            final RealmObjectSchema servicesSchema = schema.create("Services");
            servicesSchema.addField("archive", int.class);
            servicesSchema.addField("vod", int.class);
            servicesSchema.addField("ivi", int.class);
            servicesSchema.addField("megogo", int.class);
            servicesSchema.addField("startFilm", int.class);

            // AccountInfo
            final RealmObjectSchema accountInfoSchema = schema.create("AccountInfo");
            accountInfoSchema.addField("login", String.class);
            accountInfoSchema.addField("packetName", String.class);
            accountInfoSchema.addField("packetId", int.class);
            // An expiry stored as a raw long; its unit is not fixed by this schema.
            accountInfoSchema.addField("packetExpire", long.class);

            // Account
            final RealmObjectSchema accountSchema = schema.create("Account");
            // The Account table is keyed by an int id, like Channel.
            accountSchema.addField("id", int.class, FieldAttribute.PRIMARY_KEY);
            accountSchema.addField("sid", String.class);
            accountSchema.addField("sidName", String.class);
            // Each object link here needs its target class created above; reordering these
            // creations would make addRealmObjectField fail.
            accountSchema.addRealmObjectField("accountInfo", accountInfoSchema);
            accountSchema.addRealmObjectField("services", servicesSchema);
            accountSchema.addRealmObjectField("settings", settingsSchema);
            accountSchema.addRealmObjectField("geo", geoSchema);
        }
    }
}
