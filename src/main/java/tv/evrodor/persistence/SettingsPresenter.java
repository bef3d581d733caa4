/*
 * Drives the settings preference screen. The constructor attaches click and change listeners to
 * the view's preferences, then loadOptions fills the option arrays and the summaries from string
 * resources, SharedPreferences and the settings object held by KartinaApp. A click goes through
 * handlePreferenceClick, which finds the index of the current value and passes it to
 * showChoiceDialog; the dialog listener classes receive this presenter and act on the choice, and
 * saveSetting posts a server-side change. The option arrays are shared state written only by
 * loadOptions and may still be null before it succeeds. requestSettings fetches every setting and
 * hands the reply to AccountResponseListener.
 */
package tv.evrodor.persistence;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.preference.Preference;
import android.support.v7.preference.TwoStatePreference;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import io.realm.RealmList;

import java.util.HashMap;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.activity.AccountActivity;
import tv.evrodor.entities.MessageWrapper;
import tv.evrodor.entities.RealmString;
import tv.evrodor.entities.login.Account;
import tv.evrodor.entities.login.BitrateItem;
import tv.evrodor.entities.login.Server;
import tv.evrodor.entities.login.StreamStandardItem;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.utils.AppUtils;

public final class SettingsPresenter {

    /**
     * The view being driven, replaceable through setPreferenceFragment. Each entry method checks
     * it and its activity for null first, because a detached view has no activity to resolve keys,
     * strings or dialogs.
     */
    SettingsView fragment;

    /**
     * Option lists filled by loadOptions. A titles array and its values array share indexes, so
     * the title at i describes the value at i. httpCachingValues and timeShiftValues have no
     * titles and are listed as they are. Each stays null until its step in loadOptions has run.
     */
    String[] httpCachingValues, timeShiftValues, streamServerValues,
            streamStandardValues, streamStandardTitles,
            bitrateValues, bitrateTitles,
            streamServerTitles, mwUrlValues, mwUrlTitles, playerNames, parentModeNames;

    /**
     * Fixed at construction; it selects the dark dialog theme in showChoiceDialog and sets the
     * checked state of the hidden TV UI toggle.
     */
    final boolean tvUi;

    /**
     * App-wide preferences from KartinaApp. Local choices such as auto login, player, middleware
     * URL and TV UI are written here, while server-side settings go through saveSetting instead.
     */
    final SharedPreferences prefs;

    public SettingsPresenter(SettingsView fragment, boolean tvUi) {
        this.tvUi = tvUi;

        prefs = KartinaApp.getPreferences();

        this.fragment = fragment;

        // Listeners are attached only when the view has an activity, since every preference key
        // and string below is resolved through it. loadOptions further down runs in either case.
        if(this.fragment != null && this.fragment.getActivity() != null) {
            // Final so that the anonymous listeners below can still use it after the constructor
            // has returned.
            final Activity activity = this.fragment.getActivity();

            // Auto login preference
            Preference autoLogin = this.fragment.findPreference2(activity.getString(R.string.auto_in_key));
            // Get current autoin state
            ((TwoStatePreference) autoLogin).setChecked(prefs.getBoolean(activity.getString(R.string.auto_in_key),
                    true));
            // Add listener for pref change to edit prefs
            autoLogin.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public final boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Mirrors the new checked state into prefs under the same key that was read
                    // above. Returning true lets the switch take the new state. When the key was
                    // never written, the switch starts checked because the read defaults to true.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean(activity.getString(R.string.auto_in_key),
                            (Boolean) newValue);
                    editor.apply();

                    return true;
                }
            });

            // Subscription info
            this.fragment.findPreference2(activity.getString(R.string.subscription_info_key))
                    .setOnPreferenceClickListener(new SubscriptionInfoPreferenceListener(this));

            // Subscription page
            this.fragment.findPreference2(activity.getString(R.string.subscription_key))
                    .setOnPreferenceClickListener(new SubscriptionPreferenceListener(this));

            // Parent mode list
            this.fragment.findPreference2(activity.getString(R.string.parent_mode_key))
                    .setOnPreferenceClickListener(new ParentModePreferenceListener(this));

            // Change parent code
            this.fragment.findPreference2(activity.getString(R.string.change_parent_code_key))
                    .setOnPreferenceClickListener(new ChangeParentCodePreferenceListener(this));

            // Middleware url list
            Preference mwUrl = this.fragment.findPreference2(activity.getString(R.string.mw_url_key));
            // A hidden preference cannot be clicked, so this listener only fires if the entry is
            // made visible again.
            mwUrl.setOnPreferenceClickListener(new MwUrlPreferenceListener(this));
            // Mw url list is hidden
            mwUrl.setVisible(false);

            // Player list
            this.fragment.findPreference2(activity.getString(R.string.player_chosen_key))
                    .setOnPreferenceClickListener(new PlayerChosenPreferenceListener(this));

            // Stream standard list
            this.fragment.findPreference2(activity.getString(R.string.stream_standard_key))
                    .setOnPreferenceClickListener(new StreamStandardPreferenceListener(this));

            // Stream server list
            this.fragment.findPreference2(activity.getString(R.string.stream_server_key))
                    .setOnPreferenceClickListener(new StreamServerPreferenceListener(this));

            // Time shift list
            this.fragment.findPreference2(activity.getString(R.string.time_shift_key))
                    .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                        @Override
                        public final boolean onPreferenceClick(Preference preference) {
                            // Each inline listener, here and for buffer and bitrate below,
                            // forwards its own string key to handlePreferenceClick. Returning true
                            // marks the click as handled.
                            handlePreferenceClick(R.string.time_shift_key);
                            return true;
                        }
                    });

            // Buffer (http caching)
            this.fragment.findPreference2(activity.getString(R.string.http_caching_key))
                    .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                        @Override
                        public final boolean onPreferenceClick(Preference preference) {
                            handlePreferenceClick(R.string.http_caching_key);
                            return true;
                        }
                    });

            // Bitrate
            this.fragment.findPreference2(activity.getString(R.string.bitrate_key))
                    .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                        @Override
                        public final boolean onPreferenceClick(Preference preference) {
                            handlePreferenceClick(R.string.bitrate_key);
                            return true;
                        }
                    });

            // This toggle is hidden from the user. Its checked state comes from the tvUi flag
            // given to the constructor, not from the stored preference.
            Preference tvUiPreference = this.fragment.findPreference2(activity.getString(R.string.tv_ui_key));
            tvUiPreference.setVisible(false);
            ((TwoStatePreference) tvUiPreference).setChecked(this.tvUi);
            tvUiPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public final boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Pass the new value back as the activity result
                    Intent data = new Intent();
                    data.putExtra(activity.getString(R.string.tv_ui_key),
                            (Boolean) newValue);
                    // Result code 10 carries the new value as an extra under the same key that
                    // prefs uses. This reports the change to the activity that started this one.
                    // The value is also persisted just below.
                    activity.setResult(10, data);

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean(activity.getString(R.string.tv_ui_key),
                            (Boolean) newValue);
                    editor.apply();

                    return true;
                }
            });

        }

        // loadOptions returns false only after a full load, and only then is a fresh settings
        // fetch sent from here. After a failed load it has already called requestSettings itself.
        // With no view it returns true, so nothing is sent.
        if(!loadOptions()) {
            requestSettings();
        }
    }

    /**
     * Swaps the target view without reloading options or rewiring listeners. The listeners made in
     * the constructor keep the activity they captured then.
     */
    public final void setPreferenceFragment(SettingsView fragment) {
        this.fragment = fragment;
    }

    // Opens the choice dialog or runs the action for the clicked setting
    void handlePreferenceClick(int settingsKey) {
        // A click that arrives once the view has lost its activity is dropped without any
        // feedback.
        if (this.fragment != null && this.fragment.getActivity() != null) {
            final Activity activity = this.fragment.getActivity();
            // Case labels are string resource ids used as int keys; an id that is not listed here
            // does nothing.
            switch (settingsKey) {
                /**
                 * BUFFER UPTIME
                 */
                case R.string.http_caching_key:
                    try {
                        // Index of the current server value in the list. It stays 0 when nothing
                        // matches, so the first option is preselected; for example, values [a, b,
                        // c] with current b gives 1. A null list or an absent settings object
                        // throws inside the try, which shows the snackbar instead of a dialog.
                        int checkedItem = 0;
                        for (int i = 0; i < httpCachingValues.length; i++) {
                            if (KartinaApp.getSettings().getHttpCaching().getValue().equals(httpCachingValues[i])) {
                                checkedItem = i;
                                break;
                            }
                        }
                        // The dialog is rebuilt on every click, so the preselection follows the
                        // settings as they are at click time.
                        showChoiceDialog(R.string.http_caching_key, checkedItem);
                    } catch (Exception e) {
                        // Settings not found
                        KartinaApp.showSnackbar(activity,
                                activity.getString(R.string.not_all_settings_received));
                    }
                    break;
                /**
                 * TIME SHIFT
                 */
                case R.string.time_shift_key:
                    try {
                        int checkedItem = 0;
                        for (int i = 0; i < timeShiftValues.length; i++) {
                            // Same lookup against the time shift values; no match leaves item 0
                            // checked.
                            if (KartinaApp.getSettings().getTimeShift().getValue().equals(timeShiftValues[i])) {
                                checkedItem = i;
                                break;
                            }
                        }
                        showChoiceDialog(R.string.time_shift_key, checkedItem);
                    } catch (Exception e) {
                        // Settings not found
                        KartinaApp.showSnackbar(activity,
                                activity.getString(R.string.not_all_settings_received));
                    }
                    break;
                /**
                 * STREAM SERVER
                 */
                case R.string.stream_server_key:
                    try {
                        int checkedItem = 0;
                        for (int i = 0; i < streamServerValues.length; i++) {
                            // Matches the current value against the server IPs, and the dialog
                            // shows the descriptions at the same indexes.
                            if (KartinaApp.getSettings().getStreamServer().getValue().equals(streamServerValues[i])) {
                                checkedItem = i;
                                break;
                            }
                        }
                        showChoiceDialog(R.string.stream_server_key, checkedItem);
                    } catch (Exception e) {
                        // Settings not found
                        KartinaApp.showSnackbar(activity,
                                activity.getString(R.string.not_all_settings_received));
                    }

                    break;
                /**
                 * BITRATE
                 */
                case R.string.bitrate_key:
                    try {
                        int checkedItem = 0;
                        for (int i = 0; i < bitrateValues.length; i++) {
                            // The index is found in bitrateValues but preselects the entry in
                            // bitrateTitles, which the dialog lists; the two arrays share
                            // positions.
                            if (KartinaApp.getSettings().getBitrate().getValue().equals(bitrateValues[i])) {
                                checkedItem = i;
                                break;
                            }
                        }
                        showChoiceDialog(R.string.bitrate_key, checkedItem);
                    } catch (Exception e) {
                        // Settings not found
                        KartinaApp.showSnackbar(activity,
                                activity.getString(R.string.not_all_settings_received));
                    }

                    break;
                /**
                 * STREAM STANDARD
                 */
                case R.string.stream_standard_key:
                    try {
                        int checkedItem = 0;
                        for (int i = 0; i < streamStandardValues.length; i++) {
                            // Searches the values while the dialog lists streamStandardTitles, so
                            // the shared index preselects the title of the current standard.
                            if (KartinaApp.getSettings().getStreamStandard().getValue().equals(streamStandardValues[i])) {
                                checkedItem = i;
                                break;
                            }
                        }
                        showChoiceDialog(R.string.stream_standard_key, checkedItem);
                    } catch (Exception e) {
                        // Settings not found
                        KartinaApp.showSnackbar(activity,
                                activity.getString(R.string.not_all_settings_received));
                    }
                    break;
                /**
                 * MW URL LIST
                 */
                case R.string.mw_url_key:
                    try {
                        // The current middleware URL from KartinaApp is compared with equals here,
                        // so case matters when picking the preselected entry.
                        String currentUrl = KartinaApp.getMwUrl();

                        int checkedItem = 0;
                        for (int i = 0; i < mwUrlValues.length; i++) {

                            if (currentUrl.equals(mwUrlValues[i])) {
                                checkedItem = i;
                                break;
                            }

                        }
                        showChoiceDialog(R.string.mw_url_key, checkedItem);
                    } catch (Exception e) {
                        // Urls not found
                        KartinaApp.showSnackbar(activity,
                                activity.getString(R.string.not_all_settings_received));
                    }
                    break;
                /**
                 * PLAYER LIST
                 */
                case R.string.player_chosen_key:
                    // Preselects the stored player index directly from prefs, 0 when unset.
                    showChoiceDialog(R.string.player_chosen_key,
                            prefs.getInt(activity
                                    .getString(R.string.player_chosen_key), 0));
                    break;
                /**
                 * PARENT MODE LIST
                 */
                case R.string.parent_mode_key:
                    // Preselects the stored parent mode index, which is 1 when unset, the same
                    // default that loadOptions uses.
                    showChoiceDialog(R.string.parent_mode_key,
                            prefs.getInt(activity
                                    .getString(R.string.parent_mode_key), 1));
                    break;
                /**
                 * SUBSCRIPTION INFO
                 */
                case R.string.subscription_info_key:
                    // Subscription info, and the parent code change below, are handled entirely by
                    // the view.
                    fragment.showSubscriptionInfo();

                    break;
                /**
                 * PARENT MODE PIN
                 */
                case R.string.change_parent_code_key:

                    fragment.showParentCodeDialog();
                    break;
                // The flag is written with apply before the launch. NEW_TASK together with
                // CLEAR_TASK replaces the whole back stack with AccountActivity, so pressing back
                // does not return to settings.
                case R.string.subscription_key: {
                    // Remember that we came from sub screen
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean(activity.getString(R.string.subscription_key), true);

                    editor.apply();

                    Intent intent = new Intent(activity, AccountActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    activity.startActivity(intent);
                }
                    break;
            }
        }
    }

    // Sends a changed setting to the server and flags the channels for reload
    void saveSetting(String var, String value) {
        // Form parameters for the change: for example, saveSetting("k", "v") posts var=k, val=v
        // and lang set to the current app language.
        HashMap<String, String> params = new HashMap<>();
        params.put("var", var);
        params.put("val", value);
        params.put("lang", AppUtils.getLanguage());

        // SaveSettingResponseListener receives var along with this presenter, and failures go to
        // SettingsErrorListener.
        KartinaRequest<MessageWrapper> request
                = new KartinaRequest<>(
                        AppUtils.getSetSettingUrl(),
                        MessageWrapper.class,
                        params,
                new SaveSettingResponseListener(this, var),
                new SettingsErrorListener(this));

        KartinaApp.getInstance().addToRequestQueue(request, "set_settings");
        // Raised right after the request is queued, without waiting for the server's reply.
        AppUtils.setBooleanSetting(R.string.channels_reload, true);
    }

    /**
     * Returns false only when every list and summary loaded. It returns true when the view or
     * activity is missing, or when any step threw; in the throwing case a settings fetch has
     * already been sent.
     */
    final boolean loadOptions() {
        boolean res = true;

        if(this.fragment != null && this.fragment.getActivity() != null) {
            Activity activity = this.fragment.getActivity();

            try {
                // Load mw url values from string array
                this.mwUrlTitles = activity.getResources().getStringArray(R.array.mw_url_titles);
                this.mwUrlValues = activity.getResources().getStringArray(R.array.mw_url_values);
                // Set summary to current chosen option
                String mwUrl = KartinaApp.getMwUrl();
                // Sets the summary to the title at the index whose URL matches the stored one,
                // ignoring case; with no match the summary is left unchanged. The titles array
                // must be at least as long as the values array, or the lookup throws into the
                // catch.
                for(int i = 0; i < this.mwUrlValues.length; i++) {
                    if(this.mwUrlValues[i].equalsIgnoreCase(mwUrl))
                        this.fragment.findPreference2(activity.getString(R.string.mw_url_key))
                                .setSummary(this.mwUrlTitles[i]);
                }

                // Players
                this.playerNames = activity.getResources().getStringArray(R.array.players);
                // Clamp the stored value to the available players
                int playerChecked = prefs.getInt(activity
                        .getString(R.string.player_chosen_key), 0);

                // Together with the next line, this caps the stored index at the last player. With
                // 2 players, a stored 5 becomes 1 at this step. A stored 2 passes this step (2 > 2
                // is false) and becomes 1 through Math.min.
                if(playerChecked > playerNames.length) playerChecked = this.playerNames.length - 1;
                playerChecked = Math.min(playerChecked, this.playerNames.length - 1);

                this.fragment.findPreference2(activity.getString(R.string.player_chosen_key))
                        .setSummary(playerNames[playerChecked]);

                // Parent modes
                this.parentModeNames = activity.getResources()
                        .getStringArray(R.array.parent_modes);
                // Clamp the stored value to the available parent modes
                int parentModeChecked = prefs.getInt(activity
                        .getString(R.string.parent_mode_key), 1);

                // Same cap for parent modes: a stored 4 with 3 modes gives min(4, 2) = 2.
                parentModeChecked = Math.min(parentModeChecked, this.parentModeNames.length - 1);

                this.fragment.findPreference2(activity.getString(R.string.parent_mode_key))
                        .setSummary(this.parentModeNames[parentModeChecked]);

                // Stream standards
                RealmList<StreamStandardItem> standards = KartinaApp.getSettings()
                        .getStreamStandard().getList();

                // Standards come from the settings object in KartinaApp; an absent object or list
                // throws into the catch. Titles and values are filled in step. The summary shows
                // the title whose value equals the current standard, ignoring case.
                this.streamStandardTitles = new String[standards.size()];
                this.streamStandardValues = new String[standards.size()];
                for (int i = 0; i < standards.size(); i++) {
                    this.streamStandardTitles[i] = standards.get(i).getTitle();
                    this.streamStandardValues[i] = standards.get(i).getValue();
                    // Set current summary
                    if (this.streamStandardValues[i].equalsIgnoreCase(KartinaApp.getSettings()
                            .getStreamStandard().getValue()))

                        this.fragment.findPreference2(activity.getString(R.string.stream_standard_key))
                                .setSummary(this.streamStandardTitles[i]);
                }

                // Http caching
                RealmList<RealmString> httpCache = KartinaApp.getSettings()
                        .getHttpCaching().getList();

                // Only raw values are kept for buffering; the dialog lists them as plain text and
                // no summary is set here.
                this.httpCachingValues = new String[httpCache.size()];
                for (int i = 0; i < httpCache.size(); i++) {
                    this.httpCachingValues[i] = httpCache.get(i).getValue();
                }

                // Stream server
                RealmList<Server> streamServers = KartinaApp.getSettings().getStreamServer().getList();

                // The description becomes the title and the IP becomes the stored value; the
                // current server is matched against the IPs, ignoring case.
                this.streamServerTitles = new String[streamServers.size()];
                this.streamServerValues = new String[streamServers.size()];
                for (int i = 0; i < streamServers.size(); i++) {
                    this.streamServerTitles[i] = streamServers.get(i).getDescription();
                    this.streamServerValues[i] = streamServers.get(i).getIp();
                    // Set current summary
                    if (KartinaApp.getSettings().getStreamServer().getValue()
                            .equalsIgnoreCase(this.streamServerValues[i]))

                        this.fragment.findPreference2(activity.getString(R.string.stream_server_key))
                                .setSummary(this.streamServerTitles[i]);
                }

                // Timeshift
                RealmList<RealmString> timeShifts = KartinaApp.getSettings().getTimeShift().getList();

                // Time shift has no titles, so the summary set after the loop is the raw current
                // value.
                this.timeShiftValues = new String[timeShifts.size()];
                for (int i = 0; i < timeShifts.size(); i++) {
                    this.timeShiftValues[i] = timeShifts.get(i).getValue();
                }

                this.fragment.findPreference2(activity.getString(R.string.time_shift_key))
                        .setSummary(KartinaApp.getSettings().getTimeShift().getValue());

                // Bitrates
                RealmList<BitrateItem> bitrateItems = KartinaApp.getSettings().getBitrate().getItems();

                // Bitrates are read from getItems rather than getList, and values and titles line
                // up by index like the other pairs.
                this.bitrateValues = new String[bitrateItems.size()];
                this.bitrateTitles = new String[bitrateItems.size()];
                for (int i = 0; i < bitrateItems.size(); i++) {
                    this.bitrateValues[i] = bitrateItems.get(i).getValue();
                    this.bitrateTitles[i] = bitrateItems.get(i).getTitle();
                    // Set current summary
                    if (KartinaApp.getSettings().getBitrate().getValue()
                            .equalsIgnoreCase(this.bitrateValues[i]))

                        this.fragment.findPreference2(activity.getString(R.string.bitrate_key))
                                .setSummary(this.bitrateTitles[i]);
                }

                // Reached only if nothing above threw; this is the case in which the constructor
                // requests fresh settings.
                res = false;
            } catch (Exception e) {
                // The toast appears only while the activity is alive, but the fetch below runs
                // either way. Lists assigned before the failing step keep their new contents, and
                // later ones keep their old contents.
                if(!activity.isFinishing()) {
                    Toast.makeText(activity, activity
                            .getString(R.string.not_all_settings_received), Toast.LENGTH_LONG)
                            .show();
                }

                requestSettings();

                res = true;
            }
        }

        return res;
    }

    /**
     * Asks the server for every setting, with var=all, in the app language. The reply is parsed as
     * Account and goes to AccountResponseListener, while errors go to NoOpErrorListener. The tag
     * get_settings is passed along with the request to the app's queue.
     */
    final void requestSettings() {
        // Setup params
        HashMap<String, String> params = new HashMap<>();
        params.put("lang", AppUtils.getLanguage());
        params.put("var", "all");

        // Create request
        KartinaRequest<Account> request
                = new KartinaRequest<>(
                        AppUtils.getSettingsUrl(),
                        Account.class,
                        params,
                new AccountResponseListener(this),
                new NoOpErrorListener(this));

        // Post request
        KartinaApp.getInstance().addToRequestQueue(request, "get_settings");
    }

    /**
     * Builds a single-choice dialog for the key with checkedItem preselected. It is shown only
     * when the view has an activity and the key matches a case. On TV UI the builder wraps the
     * activity in the dark dialog style.
     */
    final void showChoiceDialog(final int settingsKey, int checkedItem) {
        Dialog aDialog = null;
        if (this.fragment != null && this.fragment.getActivity() != null) {
            final Activity activity = this.fragment.getActivity();
            AlertDialog.Builder builder;
            if(this.tvUi) {
                builder = new AlertDialog.Builder(new ContextThemeWrapper(activity,
                        R.style.AlertDialogDarkStyle));
            } else {
                builder = new AlertDialog.Builder(activity);
            }

            switch (settingsKey) {
                /**
                 * BUFFER UPTIME
                 */
                case R.string.http_caching_key:
                    builder.setTitle(activity.getString(R.string.buffer_uptime_msec));
                    // Items are the raw buffer values; HttpCachingDialogListener receives the
                    // presenter and the activity in order to act on the choice.
                    builder.setSingleChoiceItems(this.httpCachingValues, checkedItem,
                            new HttpCachingDialogListener(this, activity));
                    aDialog = builder.create();
                    break;
                /**
                 * MW URL LIST
                 */
                case R.string.mw_url_key:
                    builder.setTitle(activity.getString(R.string.mw_url_cut));
                    builder.setSingleChoiceItems(this.mwUrlValues, checkedItem,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    // Put chosen value to prefs
                                    SharedPreferences.Editor editor = prefs.edit();
                                    // Stores the chosen URL string itself, not its index, and the
                                    // summary uses mwUrlTitles at the same index. This choice
                                    // stays local and is never sent through saveSetting.
                                    editor.putString(activity.getString(R.string.mw_url_key),
                                            SettingsPresenter.this.mwUrlValues[which]);

                                    editor.apply();
                                    // Set summary to chosen option
                                    fragment.findPreference2(activity.getString(R.string.mw_url_key))
                                            .setSummary(mwUrlTitles[which]);
                                    // Dismissed explicitly, because tapping a single-choice item
                                    // leaves the dialog open.
                                    dialog.dismiss();
                                }
                            });

                    aDialog = builder.create();
                    break;
                /**
                 * PLAYER LIST
                 */
                case R.string.player_chosen_key:
                    builder.setTitle(activity.getString(R.string.player_chosen));
                    builder.setSingleChoiceItems(this.playerNames, checkedItem,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    // Put chosen value to prefs
                                    SharedPreferences.Editor editor = prefs.edit();
                                    // Only two player values are ever stored: index 0 stays 0 and
                                    // any other index is saved as 1. For example, picking item 2
                                    // stores 1 while the summary shows playerNames[2].
                                    editor.putInt(activity.getString(R.string.player_chosen_key),
                                            which == 0 ? 0 : 1);

                                    editor.apply();
                                    // Set summary to chosen option
                                    fragment.findPreference2(activity.getString(R.string.player_chosen_key))
                                            .setSummary(playerNames[which]);
                                    dialog.dismiss();
                                }
                            });

                    // Opens a separate dialog with the player description text and saves nothing;
                    // the button press also closes the choice dialog, as AlertDialog buttons do.
                    builder.setPositiveButton(activity.getString(R.string.differences),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    AlertDialog.Builder readmeBuilder;
                                    if (tvUi) {
                                        readmeBuilder = new AlertDialog.Builder(new ContextThemeWrapper(activity,
                                                R.style.AlertDialogDarkStyle));
                                    } else {
                                        readmeBuilder = new AlertDialog.Builder(activity);
                                    }
                                    readmeBuilder.setTitle(activity.getString(R.string.player_descr));
                                    readmeBuilder.setMessage(activity.getString(R.string.read_me_players));
                                    readmeBuilder.create().show();
                                }
                            });

                    aDialog = builder.create();
                    break;
                /**
                 * PARENT MODE LIST
                 */
                case R.string.parent_mode_key:
                    builder.setTitle(activity.getString(R.string.parent_mode_message));
                    // ParentModeDialogListener also receives checkedItem, the index that was
                    // preselected when the dialog opened.
                    builder.setSingleChoiceItems(this.parentModeNames, checkedItem,
                            new ParentModeDialogListener(this, checkedItem, activity));

                    aDialog = builder.create();
                    break;

                /**
                 * STREAM STANDARD LIST
                 */
                case R.string.stream_standard_key:
                    builder.setTitle(activity.getString(R.string.stream_standard));
                    // Titles are listed, so the index given to StreamStandardDialogListener points
                    // into both streamStandardTitles and streamStandardValues.
                    builder.setSingleChoiceItems(this.streamStandardTitles, checkedItem,
                            new StreamStandardDialogListener(this, activity));
                    builder.setPositiveButton(activity.getString(R.string.differences),
                            new StreamStandardInfoListener(this, activity));

                    aDialog = builder.create();
                    break;
                /**
                 * STREAM SERVER LIST
                 */
                case R.string.stream_server_key:
                    builder.setTitle(activity.getString(R.string.broadcasting_server));
                    // Lists server descriptions; each index maps to the IP at the same position in
                    // streamServerValues.
                    builder.setSingleChoiceItems(this.streamServerTitles, checkedItem,
                            new StreamServerDialogListener(this, activity));

                    aDialog = builder.create();
                    break;
                /**
                 * TIME SHIFT
                 */
                case R.string.time_shift_key:
                    builder.setTitle(activity.getString(R.string.broadcasting_delay));
                    // Lists the raw time shift values, which are the same strings used for the
                    // summary.
                    builder.setSingleChoiceItems(this.timeShiftValues, checkedItem,
                            new TimeShiftDialogListener(this, activity));

                    aDialog = builder.create();
                    break;
                /**
                 * BITRATE
                 */
                case R.string.bitrate_key:
                    builder.setTitle(activity.getString(R.string.bitrate));
                    // Lists bitrate titles; the matching value sits at the same index in
                    // bitrateValues.
                    builder.setSingleChoiceItems(this.bitrateTitles, checkedItem,
                            new BitrateDialogListener(this, activity));
                    aDialog = builder.create();
                    break;
            }
        }
        // Stays null for a detached view or an unlisted key, so nothing is shown in those cases.
        if(aDialog != null) {
            aDialog.show();
        }
    }

}
