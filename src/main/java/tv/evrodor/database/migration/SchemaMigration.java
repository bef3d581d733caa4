package tv.evrodor.database.migration;

import io.realm.ac;
import io.realm.au;
import io.realm.cm;
import io.realm.cr;
import io.realm.cw;

public final class SchemaMigration implements cm {

    @Override
    public final void a(final ac realm, final long oldVersion) {
        final cw schema = realm.j();
        if (0 == oldVersion) {
            // remove old tables
            schema.b("TVItemResponse");

            // Channel
            final cr channelSchema = schema.a("Channel");
            channelSchema.a("id", int.class, au.b);
            channelSchema.a("name", String.class);
            channelSchema.a("isVideo", int.class);
            channelSchema.a("haveArchive", int.class);
            channelSchema.a("icon", String.class);
            channelSchema.a("epgProgname", String.class);
            channelSchema.a("epgStart", long.class);
            channelSchema.a("epgEnd", long.class);
            channelSchema.a("hide", int.class);
            channelSchema.a("isProtected", int.class);

            // Group
            final cr groupSchema = schema.a("Group");
            groupSchema.a("id", int.class, au.b);
            groupSchema.a("name", String.class);
            groupSchema.a("icon", String.class);
            groupSchema.b("channels", channelSchema);

            //  TVItemRealm
            cr objectSchema = schema.a("TVItemRealm");
            objectSchema.a("id", int.class, au.b);
            objectSchema.b("groups", groupSchema);
            objectSchema.a("dateAdded", long.class);

            // EpgItemRealm
            final cr epgItemSchema = schema.a("EpgItemRealm");
            epgItemSchema.a("utStart", long.class);
            epgItemSchema.a("programName", String.class);

            // EpgRealm
            objectSchema = schema.a("EpgRealm");
            objectSchema.a("idChannelDate", String.class, au.b);
            objectSchema.a("modified", long.class);
            objectSchema.a("dateUTC", long.class);
            objectSchema.b("epgItems", epgItemSchema);

            // FavoriteVideo
            objectSchema = schema.a("FavoriteVideo");
            objectSchema.a("idVideo", int.class, au.b);
            objectSchema.a("dateAdded", long.class);

            // FavoriteMggVideo
            objectSchema = schema.a("FavoriteMggVideo");
            objectSchema.a("idVideo", int.class, au.b);
            objectSchema.a("dateAdded", long.class);

        } else if (1 == oldVersion) {
            // Catchup
            final cr catchupSchema = schema.a("Catchup");
            catchupSchema.a("delay", int.class);
            catchupSchema.a("length", int.class);

            // StreamStandardItem
            final cr streamStandardItemSchema = schema.a("StreamStandardItem");
            streamStandardItemSchema.a("value", String.class);
            streamStandardItemSchema.a("title", String.class);
            streamStandardItemSchema.a("description", String.class);
            streamStandardItemSchema.a("catchup", catchupSchema);

            // StreamStandard
            final cr streamStandardSchema = schema.a("StreamStandard");
            streamStandardSchema.a("scope", String.class);
            streamStandardSchema.a("name", String.class);
            streamStandardSchema.a("value", String.class);
            streamStandardSchema.b("list", streamStandardItemSchema);

            // BitrateItem
            final cr bitrateItemSchema = schema.a("BitrateItem");
            bitrateItemSchema.a("val", String.class);
            bitrateItemSchema.a("title", String.class);

            // RealmString
            final cr realmStringSchema = schema.a("RealmString");
            realmStringSchema.a("string", String.class);

            // Bitrate
            final cr bitrateSchema = schema.a("Bitrate");
            bitrateSchema.a("scope", String.class);
            bitrateSchema.a("name", String.class);
            bitrateSchema.a("value", String.class);
            bitrateSchema.b("list", realmStringSchema);
            bitrateSchema.b("names", bitrateItemSchema);

            // Server
            final cr serverSchema = schema.a("Server");
            serverSchema.a("ip", String.class);
            serverSchema.a("description", String.class);

            // StreamServer
            final cr streamServerSchema = schema.a("StreamServer");
            streamServerSchema.a("scope", String.class);
            streamServerSchema.a("name", String.class);
            streamServerSchema.a("value", String.class);
            streamServerSchema.b("list", serverSchema);

            // HttpCaching
            final cr httpCachingSchema = schema.a("HttpCaching");
            httpCachingSchema.a("scope", String.class);
            httpCachingSchema.a("name", String.class);
            httpCachingSchema.a("value", String.class);
            httpCachingSchema.b("list", realmStringSchema);

            // TimeZone
            final cr timeZoneSchema = schema.a("TimeZone");
            timeZoneSchema.a("scope", String.class);
            timeZoneSchema.a("name", String.class);
            timeZoneSchema.a("value", String.class);

            // TimeShift
            final cr timeShiftSchema = schema.a("TimeShift");
            timeShiftSchema.a("scope", String.class);
            timeShiftSchema.a("name", String.class);
            timeShiftSchema.a("value", String.class);
            timeShiftSchema.b("list", realmStringSchema);

            // Settings
            final cr settingsSchema = schema.a("Settings");
            settingsSchema.a("timeShift", timeShiftSchema);
            settingsSchema.a("timeZone", timeZoneSchema);
            settingsSchema.a("httpCaching", httpCachingSchema);
            settingsSchema.a("streamServer", streamServerSchema);
            settingsSchema.a("bitrate", bitrateSchema);
            settingsSchema.a("streamStandard", streamStandardSchema);

            // GeoRegion
            final cr geoRegionSchema = schema.a("GeoRegion");
            geoRegionSchema.a("id", int.class);
            geoRegionSchema.a("name", String.class);

            // Geo
            final cr geoSchema = schema.a("Geo");
            geoSchema.a("countryId", int.class);
            geoSchema.a("ip", String.class);
            geoSchema.a("region", geoRegionSchema);

            // Services
            final cr servicesSchema = schema.a("Services");
            servicesSchema.a("archive", int.class);
            servicesSchema.a("vod", int.class);
            servicesSchema.a("ivi", int.class);
            servicesSchema.a("megogo", int.class);
            servicesSchema.a("startFilm", int.class);

            // AccountInfo
            final cr accountInfoSchema = schema.a("AccountInfo");
            accountInfoSchema.a("login", String.class);
            accountInfoSchema.a("packetName", String.class);
            accountInfoSchema.a("packetId", int.class);
            accountInfoSchema.a("packetExpire", long.class);

            // Account
            final cr accountSchema = schema.a("Account");
            accountSchema.a("id", int.class, au.b);
            accountSchema.a("sid", String.class);
            accountSchema.a("sidName", String.class);
            accountSchema.a("accountInfo", accountInfoSchema);
            accountSchema.a("services", servicesSchema);
            accountSchema.a("settings", settingsSchema);
            accountSchema.a("geo", geoSchema);
        }
    }
}
