/*
 * Checks RealmCache's EPG lookup, schema migration and favourites. saveDay builds an EpgRealm for
 * one channel, keyed by the formatted day of dayTime, with programme starts given as hour offsets
 * from a shared base time in seconds. programmes asks getEpgItems for a time and joins the names
 * of the current and next entries. The EPG tests show the lookup taking a pair from a neighbouring
 * day's guide when a time lies outside its own day's guide or in the last programme of its day.
 * Other tests cover migrating from schema 0 to 2, saving and removing a favourite channel, and
 * favourite videos fetched from the server after login.
 */
package tv.evrodor.persistence;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.realm.DynamicRealm;
import io.realm.RealmList;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import tv.evrodor.database.migration.SchemaMigration;
import tv.evrodor.ServerTestBase;
import tv.evrodor.entities.FavoriteChannel;
import tv.evrodor.entities.realm.EpgItemRealm;
import tv.evrodor.entities.realm.EpgRealm;
import tv.evrodor.network.KartinaRequestTest;
import tv.evrodor.utils.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RealmCacheTest extends ServerTestBase {
    /**
     * Channel id shared by every saved EPG day and by the favourite channel test.
     */
    private static final int CHANNEL = 77;
    /**
     * One hour in seconds, because every time here is in seconds, not milliseconds.
     */
    private static final long H = 3600;

    /** Saves the EPG of the day containing dayTime (seconds) with programmes starting at the given hours from base. */
    private static void saveDay(long dayTime, long base, long... hours) {
        RealmList<EpgItemRealm> items = new RealmList<>();
        // Each start is base + hour * H, so hour -3 is three hours before base, and the name "at
        // -3" keeps that offset so assertions can name programmes by hour.
        for (long hour : hours) items.add(new EpgItemRealm(base + hour * H, "at " + hour));
        // The day key comes from dayTime, not from the programme times, so a day's guide may hold
        // programmes from the evening before or after midnight, as the first test sets up.
        RealmCache.saveEpg(new EpgRealm(CHANNEL, AppUtils.formatDateSeconds(dayTime), items));
    }

    private static String programmes(long time) {
        // getEpgItems is expected to return the current entry then the next one; get(1) throws if
        // fewer than two come back.
        ArrayList<EpgItemRealm> pair = RealmCache.getEpgItems(CHANNEL, time);
        return pair.get(0).getProgramName() + ", " + pair.get(1).getProgramName();
    }

    @Test
    public void findsCurrentAndNextProgrammeAlsoInTheDayBeforeOrAfter() {
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.MARCH, 10, 0, 0, 0);
        // Calendar milliseconds are divided by 1000 to match the seconds that saveDay and
        // getEpgItems use.
        long base = day.getTimeInMillis() / 1000;
        // Keyed at base - 12 h, which is noon of the previous date, with programmes at 18 and 4
        // hours before base.
        saveDay(base - 12 * H, base, -18, -4);
        saveDay(base, base, -3, 6, 12, 20, 26);   // this day's guide starts the evening before and ends after midnight
        saveDay(base + 36 * H, base, 30, 36);

        // At base + 13 h the programme at 12 is running and the one at 20 follows, both from the
        // base day's guide.
        assertEquals("at 12, at 20", programmes(base + 13 * H));
        // base + 25 h falls on the next date, whose guide starts at 30, so the pair has to come
        // from the base day, where 20 ≤ 25 < 26.
        assertEquals("at 20, at 26", programmes(base + 25 * H));  // early next day: found in the day before
        // At base - 2 h the previous day's guide has a start at -4, but the expected pair takes -3
        // from the base day's guide, the later start not after -2.
        assertEquals("at -3, at 6", programmes(base - 2 * H));    // late the day before: found in the day after
    }

    @Test
    public void timeInTheLastProgrammeOfItsDayPairsItWithTheNextDaysFirst() {
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.MARCH, 20, 0, 0, 0);
        long base = day.getTimeInMillis() / 1000;
        saveDay(base, base, 6, 12, 20);
        saveDay(base + 24 * H, base, 30, 36);   // the next day's guide starts at 06:00

        // base + 22 h is after 20, the last start of its day, so the next programme must come from
        // the next day's guide, whose first start is 30.
        assertEquals("at 20, at 30", programmes(base + 22 * H));
        // A time exactly at a programme's start counts as inside it: base + 20 h gives the same
        // pair.
        assertEquals("at 20, at 30", programmes(base + 20 * H));
    }

    @Test
    public void migrationFromTheFirstSchemaAddsTheLaterTablesToo() {
        List<String> created = new ArrayList<>();
        // This RealmSchema subclass records each class name the migration creates, so the tables
        // can be checked without a real database.
        RealmSchema schema = new RealmSchema() {
            @Override
            public RealmObjectSchema create(String className) {
                created.add(className);
                return super.create(className);
            }
        };
        // The DynamicRealm stub supplies the recording schema; migrating from 0 to 2 must create
        // Channel, Settings and Account.
        new SchemaMigration().migrate(new DynamicRealm() {
            @Override
            public RealmSchema getSchema() {
                return schema;
            }
        }, 0, 2);
        assertTrue(created.contains("Channel") && created.contains("Settings") && created.contains("Account"));
    }

    @Test
    public void favouriteChannelSavedAndRemoved() {
        RealmCache.updateFavoriteChannel(CHANNEL, null);
        FavoriteChannel favorite = RealmCache.getFavoriteChannel(CHANNEL);
        assertNotNull(favorite);
        // The channel just saved must appear first in the sorted favourites.
        assertEquals(CHANNEL, RealmCache.getFavoriteChannelsSorted().get(0).getIdChannel());

        RealmCache.removeFavoriteChannel(favorite);
        assertNull(RealmCache.getFavoriteChannel(CHANNEL));
    }

    @Test
    public void favouriteVideosLoadedFromTheServerAndRemoved() {
        // Both local favourite lists are emptied first, so the later checks depend on what
        // loadFavorites fetched from the server.
        RealmCache.saveFavoriteVodItems(new ArrayList<>());
        RealmCache.saveFavoriteMggVodItems(new ArrayList<>());
        KartinaRequestTest.login("demo", "demo1234");
        RealmCache.loadFavorites(Robolectric.setupActivity(Activity.class));
        // Ordinary and Mgg favourites are separate lists, so the test waits for an id from each;
        // video 5 is checked later to show that removing 3 leaves the others.
        waitFor(() -> RealmCache.getFavoriteVideo(3) != null && RealmCache.getFavoriteMggVideo(5002) != null);
        assertNotNull(RealmCache.getFavoriteVideo(5));

        RealmCache.removeFavoriteVideo(RealmCache.getFavoriteVideo(3));
        RealmCache.removeFavoriteMggVideo(RealmCache.getFavoriteMggVideo(5002));
        assertNull(RealmCache.getFavoriteVideo(3));
        assertNull(RealmCache.getFavoriteMggVideo(5002));
        assertNotNull(RealmCache.getFavoriteVideo(5));
    }
}
