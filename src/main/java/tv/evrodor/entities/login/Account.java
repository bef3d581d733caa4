/*
 * Models the login reply: the session id and its parameter name, plus account, geo, services and
 * settings, stored as a Realm object with an int primary key. The error field is kept out of Realm
 * by @Ignore. Static helpers keep the login, password and session in the app's SharedPreferences,
 * and getLoginParams builds a request parameter map from those stored values. Until
 * saveAccountData has run, that map carries empty login and pass. clearSession removes only the
 * session keys and leaves login and password for the next request.
 */
package tv.evrodor.entities.login;

import android.content.SharedPreferences;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.HashMap;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.Error;
import tv.evrodor.utils.AppUtils;

public class Account extends RealmObject {

    @SerializedName("sid")
    private String sid;

    @SerializedName("sid_name")
    private String sidName;

    @SerializedName("account")
    private AccountInfo accountInfo;

    @SerializedName("geo")
    private Geo geo;

    @SerializedName("services")
    private Services services;

    @SerializedName("settings")
    private Settings settings;

    @Ignore
    @SerializedName("error")
    private Error error;

    @PrimaryKey
    private int id;

    public Account() {
    }

    public String getSid() {
        return sid;
    }

    public String getSidName() {
        return sidName;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public Services getServices() {
        return services;
    }

    public Settings getSettings() {
        return settings;
    }

    public Error getError() {
        return error;
    }

    /**
     * Reads from preferences rather than from this object, so it returns the value last given to
     * setIviData, or an empty string if there is none.
     */
    public String getIviSid(){
        return KartinaApp.getPreferences().getString("iviSid", "");
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public static void setIviData(String iviSid){
        SharedPreferences.Editor editor = KartinaApp.getPreferences().edit();
        editor.putString("iviSid", iviSid);
        editor.apply();
    }

    /**
     * Stores the login taken from the account info, the given password, and the session id with
     * its parameter name. account.getAccountInfo() must not be null or this throws
     * NullPointerException. apply writes the changes in the background.
     */
    public static void saveAccountData(String password, Account account){
        SharedPreferences.Editor editor = KartinaApp.getPreferences().edit();
        editor.putString("login", account.getAccountInfo().getLogin());
        editor.putString("pass", password);
        editor.putString("sid", account.getSid());
        editor.putString("sidName", account.getSidName());
        editor.apply();
    }

    public static String getPassword(){
        return KartinaApp.getPreferences().getString("pass", "");
    }

    public static void clearSession(){
        SharedPreferences.Editor editor = KartinaApp.getPreferences().edit();
        editor.remove("sid");
        editor.remove("sidName");
        editor.apply();
    }

    /**
     * Builds the parameters for a login request from stored values. When addSid is true, the
     * session id is added under its stored name: sidName "X" and sid "abc" give the entry X=abc.
     * The softid value depends on the is_market boolean resource.
     */
    public static HashMap<String, String> getLoginParams(boolean addSid) {
        SharedPreferences prefs = KartinaApp.getPreferences();

        HashMap<String, String> params = new HashMap<>();
        params.put("login", prefs.getString("login", ""));
        params.put("pass", prefs.getString("pass", ""));
        params.put("device", "all");
        params.put("settings", "all");
        params.put("lang", AppUtils.getLanguage());
        params.put("cli_serial", AppUtils.getSerial());

        if(addSid){
            // the session id is sent under the parameter name stored with it
            params.put(prefs.getString("sidName", ""), prefs.getString("sid", ""));
        }

        if(KartinaApp.getInstance().getResources().getBoolean(R.bool.is_market)){
            params.put("softid", "android-yb-001");
        }
        else{
            params.put("softid", "dune-ktv-002");
        }

        return params;
    }
}
