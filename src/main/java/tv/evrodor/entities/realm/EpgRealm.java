/*
 * Caches the list of schedule entries for one channel on one day. The constructor builds the
 * primary key by joining the channel id and the day string, converts the day string into epoch
 * milliseconds, and records the current time as the modified value. Two records built for the same
 * channel and day share one key.
 */
package tv.evrodor.entities.realm;

import tv.evrodor.utils.AppUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.EpgRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import tv.evrodor.KartinaApp;

public class EpgRealm extends RealmObject implements EpgRealmRealmProxyInterface {

    /**
     * The key is the channel id, a pipe, then the day string unchanged: channel 42 with day string
     * d gives "42|" followed by d.
     */
    @PrimaryKey
    private String idChannelDate;
    private long dateUTC;
    /**
     * Set when the record is built, so it tracks when the data was stored, not the day the data
     * covers.
     */
    private long modified;
    private RealmList<EpgItemRealm> epgItems;

    public EpgRealm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public EpgRealm(long idChannel, String date, RealmList<EpgItemRealm> epgItems) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The day string is used verbatim, so two differently formatted strings for the same day
        // produce different keys.
        realmSet$idChannelDate(idChannel + "|" + date);
        realmSet$dateUTC(getUTC(date));
        realmSet$epgItems(epgItems);
        realmSet$modified(AppUtils.getCurrentTime());
    }

    public String getIdChannelDate() {
        return realmGet$idChannelDate();
    }

    public void setIdChannelDate(String idChannelDate) {
        realmSet$idChannelDate(idChannelDate);
    }

    public long getModified() {
        return realmGet$modified();
    }

    public void setModified(long modified) {
        realmSet$modified(modified);
    }

    public RealmList<EpgItemRealm> getEpgItems() {
        return realmGet$epgItems();
    }

    public void setEpgItems(RealmList<EpgItemRealm> epgItems) {
        realmSet$epgItems(epgItems);
    }

    public long getDateUTC() {
        return realmGet$dateUTC();
    }

    // Falls back to the current time when the day string cannot be parsed
    private long getUTC(String day) {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe; ddMMyy
        // reads two digits each for day, month and year in the app's locale, and the result is the
        // epoch milliseconds of that day's start in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("ddMMyy", KartinaApp.getLocale());
        Date date;
        try {
            date = formatter.parse(day);
        } catch (ParseException e) {
            return AppUtils.getCurrentTime();
        }
        return date.getTime();
    }

    @Override
    public long realmGet$dateUTC() {
        return this.dateUTC;
    }

    @Override
    public RealmList realmGet$epgItems() {
        return this.epgItems;
    }

    @Override
    public String realmGet$idChannelDate() {
        return this.idChannelDate;
    }

    @Override
    public long realmGet$modified() {
        return this.modified;
    }

    @Override
    public void realmSet$dateUTC(long dateUTC) {
        this.dateUTC = dateUTC;
    }

    @Override
    public void realmSet$epgItems(RealmList epgItems) {
        this.epgItems = epgItems;
    }

    @Override
    public void realmSet$idChannelDate(String idChannelDate) {
        this.idChannelDate = idChannelDate;
    }

    @Override
    public void realmSet$modified(long modified) {
        this.modified = modified;
    }
}
