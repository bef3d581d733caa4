/*
 * Plays a TV channel stream in a full-screen ExoPlayer view and lets the user switch channels,
 * pick archive times from an EPG overlay, mark favorites and choose video quality. onCreate
 * flattens the channel groups of the TV item passed in the intent into channelList and loads EPG
 * data. A channel choice goes through requestChannelUrl, which queues a server request handled by
 * ChannelUrlListener; preparePlayer reads the channel URL from the overlay and turns it into a
 * media source. The player is built in onStart or onResume and released in onStop or onPause
 * depending on SDK level, with play state and resume position kept in fields so the next
 * preparePlayer can seek back. Player errors set pendingRetry and clear the cached URL, then call
 * preparePlayer again, which requests a new URL when none is cached.
 */
package player;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;

import exo.ui.ExoPlayerView;
import com.google.android.exoplayer2.util.DebugTextViewHelper;
import exo.ui.PlayerControlsListener;
import exo.ui.PlayerInputListener;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import tv.evrodor.utils.AppUtils;
import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.callback.ChannelTimeCallback;
import tv.evrodor.entities.Channel;
import tv.evrodor.entities.FavoriteChannel;
import tv.evrodor.entities.Group;
import tv.evrodor.entities.TVItem;
import tv.evrodor.entities.login.ChannelUrl;
import tv.evrodor.entities.login.Settings;
import tv.evrodor.entities.login.StreamStandardItem;
import tv.evrodor.entities.realm.EpgItemRealm;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.player.PlayerEpgFragment;

/**
 * An activity that plays media using {@link SimpleExoPlayer}.
 */
public class PlayerActivity extends BasePlayerActivity implements View.OnClickListener, ExoPlayer.EventListener,
        PlayerControlsListener, PlayerInputListener, ChannelTimeCallback {

    /**
     * Process-wide cookie handler, created in the static block with the ACCEPT_ORIGINAL_SERVER
     * policy and installed as the default in onCreate.
     */
    private static final CookieManager cookieManager;
    /**
     * Static, so every player this class builds shares one bandwidth estimate for adaptive track
     * selection and the metered data source factory.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    PlayerOverlay channelController;
    /**
     * Set by hideControls and cleared by hideEpgOverlay; while true, onControlsVisibilityChanged
     * keeps the retry button and control bar gone whatever visibility the view reports.
     */
    private boolean controlsHidden;
    /**
     * Digits typed on the remote, at most three; page up/down replace the contents with the
     * 1-based position of the target channel.
     */
    final StringBuilder channelInput = new StringBuilder();
    /**
     * Posted on handler after each digit or page key and removed first each time, so it runs only
     * once input pauses for the overlay delay.
     */
    private Runnable hideChannelInputTask = new ChannelInputTask(this);
    ImageView favoriteButton;

    /**
     * Builds a system UI visibility mask and applies it only on KitKat and later; older versions
     * are left unchanged. Phones in fullscreen get immersive mode with hidden status and
     * navigation bars, tablets only get a dimmed navigation bar, and leaving fullscreen clears the
     * window fullscreen flag.
     */
    @TargetApi(19)
    private void setFullscreen(boolean fullscreen) {
        // These layout flags stay set in both modes, so content keeps its size when the bars
        // appear or vanish.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int navigationOptions;
            if (fullscreen) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                boolean isTablet = KartinaApp.isTablet();
                if (!isTablet) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE;
                    }
                    uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
                    navigationOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                } else {
                    navigationOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                navigationOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            }
            // Devices without a navigation bar get none of the navigation flags.
            if (AppUtils.hasNavigationBar()) {
                uiOptions |= navigationOptions;
            }

            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Leaves fullscreen and disables the player view's controls; hideEpgOverlay is what turns them
     * back on.
     */
    @Override
    public final void hideControls() {
        setFullscreen(false);

        controlsHidden = true;
        playerView.setControlsEnabled(false);
    }


    // channels of all groups of the TV item
    final ArrayList<Channel> channelList = new ArrayList<>();

    /**
     * Parcelable taken from the launching intent; when it is absent, getTvItem loads one from the
     * cache.
     */
    TVItem tvItem;

    /**
     * Digit keys build up a channel number shown in the overlay; page keys step through
     * channelList with wraparound and show the target's 1-based position. In both cases
     * hideChannelInputTask is rescheduled, so the overlay and pending input last 2000 ms after a
     * digit and 700 ms after a page key.
     */
    @Override
    public final void handleChannelKey(KeyEvent keyEvent) {
        Channel currentChannel = channelController.getChannel();
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_0:
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_7:
            case KeyEvent.KEYCODE_8:
            case KeyEvent.KEYCODE_9: {
                // allow 3 digit channel
                if (channelInput.length() < 3) {
                    channelInput.append((char) keyEvent.getUnicodeChar());
                }
                showOverlay(channelInput.toString(), 2000);
                // Removing before posting keeps a single pending task, so rapid key presses extend
                // the timeout instead of stacking hides.
                handler.removeCallbacks(hideChannelInputTask);
                handler.postDelayed(hideChannelInputTask, 2000);
                break;
            }
            case KeyEvent.KEYCODE_PAGE_DOWN:
            case KeyEvent.KEYCODE_PAGE_UP: {
                // Stays 0 when the current channel is not found in the list, so the overlay then
                // shows 1.
                int currentChannelIndex = 0;
                for (Channel channel : channelList) {
                    // Channels are matched by id, so any object with the current channel's id
                    // counts as current.
                    if (channel.getId() != currentChannel.getId()) {
                        continue;
                    }

                    currentChannelIndex = channelList.indexOf(channel);
                    // Page up moves forward and wraps from last to first; page down moves back and
                    // wraps from first to last. With 5 channels and the current one at index 4,
                    // page up gives 0 and the overlay shows 1.
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_PAGE_UP) {
                        if (currentChannelIndex < channelList.size() - 1) {
                            currentChannelIndex++;
                        } else {
                            currentChannelIndex = 0;
                        }
                    } else {
                        if (currentChannelIndex > 0) {
                            currentChannelIndex--;
                        } else {
                            currentChannelIndex = channelList.size() - 1;
                        }
                    }
                    break;
                }

                // Discards any typed digits so channelInput holds the target's 1-based number when
                // the hide task runs.
                channelInput.setLength(0);
                channelInput.append(String.valueOf(currentChannelIndex + 1));
                showOverlay(channelInput.toString(), 700);
                handler.removeCallbacks(hideChannelInputTask);
                handler.postDelayed(hideChannelInputTask, 700);
                break;
            }
            default:
                break;
        }
    }

    private LinearLayout controlParent;
    /**
     * Quality button; hidden at start, and its tag and click listener are set in
     * updateTrackOptions.
     */
    private View trackOptions;

    private ImageView retryButton;

    private DataSource.Factory dataSourceFactory;

    // player
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private TrackSelectionDialog trackSelectionDialog;
    private PlayerDebugListener eventListener;
    private DebugTextViewHelper playerControls;
    /**
     * Track groups last checked for unsupported tracks; onTracksChanged compares by reference so
     * each new set is checked only once.
     */
    private TrackGroupArray lastTrackGroups;

    /**
     * Window saved by updateResumePosition; C.INDEX_UNSET means the next prepare starts at the
     * default position.
     */
    private int resumeWindowIndex;
    private long playbackPosition;

    private TextView debugTextView;

    /**
     * Carried across player rebuilds: read from the player in releasePlayer and applied to the new
     * one in preparePlayer.
     */
    boolean playWhenReady;
    /**
     * Set by onPlayerError so preparePlayer reloads media into the existing player; cleared once a
     * source has been prepared.
     */
    private boolean pendingRetry;

    /**
     * Flattens the passed TV item into channelList, sets playback defaults, wires up views and
     * reads screen and volume values, then opens the cache and loads EPG for the overlay's
     * channel. No player is built here; that waits for onStart or onResume.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // get TV item for selected channel
        tvItem = getIntent().getParcelableExtra("tvItem");
        if (tvItem != null) {
            for (Group group : tvItem.getGroups()) {
                channelList.addAll(group.getChannels());
            }
        }

        playWhenReady = true;
        // Starts at the default position rather than at any earlier saved point.
        resetResumePosition();

        // The main factory reports to the bandwidth meter; DASH manifests are fetched with a
        // separate factory that does not.
        dataSourceFactory = buildDataSourceFactory(true);
        handler = new Handler();

        // Only installs the manager when another handler is the default, so repeated creation does
        // not reset it needlessly.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        setContentView(R.layout.player_activity);
        View rootView = findViewById(R.id.root);
        rootView.setOnClickListener(this);

        debugTextView = (TextView) findViewById(R.id.debug_text_view);

        playerView = (ExoPlayerView) findViewById(R.id.player_view);
        playerView.setInputListener(this);
        playerView.setControlsListener(this);
        playerView.requestFocus();
        playerView.setOnTouchListener(new PlayerTouchListener(this));

        findViewById(R.id.back).setOnClickListener(this);

        retryButton = (ImageView) findViewById(R.id.retry_button);
        retryButton.setOnClickListener(this);

        trackOptions = findViewById(R.id.track_options);
        trackOptions.setVisibility(View.GONE);
        controlParent = (LinearLayout) findViewById(R.id.control_parent);

        overlayText = (TextView) findViewById(R.id.player_overlay_text_info);
        
        channelController = new ChannelOverlay(this);

        favoriteButton = (ImageView) findViewById(R.id.favorite);
        favoriteButton.setOnClickListener(this);
        favoriteButton.setVisibility(View.VISIBLE);

        Display display = getWindowManager().getDefaultDisplay();
        // Metrics are read once; shortSide and longSide below take the min and max so they do not
        // depend on the current orientation.
        display.getMetrics(displayMetrics);

        overlayInfoView = findViewById(R.id.player_overlay_info);
        verticalBar = findViewById(R.id.verticalbar);
        verticalBarProgress = findViewById(R.id.verticalbar_progress);

        audioManager = (AudioManager) KartinaApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        shortSide = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        longSide = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);

        // Opened here and closed in onDestroy; the cache calls in this class are made between the
        // two.
        RealmCache.open();

        // channelController must already exist here, since it supplies the channel whose
        // favourite state is loaded.
        loadFavoriteState(channelController.getChannel());
    }

    /**
     * Loads whether the channel is a favourite; FavoriteButtonCallback sets the favourite button from it.
     */
    private void loadFavoriteState(Channel channel) {
        RealmCache.findFavoriteChannel(channel.getId(), new FavoriteButtonCallback(this));
    }

    /**
     * Time in seconds
     * @param channel selected channel
     * @param timeSelected selected time, 0 or less for live
     */
    @Override
    public final void onChannelTimeSelected(Channel channel, long timeSelected) {
        // Closes the EPG overlay first so the controls come back, then reloads the favourite state and requests
        // the stream for the chosen channel and time.
        hideEpgOverlay();
        loadFavoriteState(channel);
        requestChannelUrl(channel, timeSelected);
    }

    /**
     * Decides between live and archive playback, then queues a request for the channel URL whose
     * response goes to ChannelUrlListener along with the live flag and position. Archive is chosen
     * only when the channel has an archive and the selected time is older than the catchup delay;
     * everything else plays live from the current time.
     */
    public final void requestChannelUrl(final Channel channel, long timeSelected) {
        // show loading indicator while the channel url is requested
        channelController.showLoading();

        boolean live;
        long archivePosition;

        if (channel.hasArchive() && timeSelected > 0) {
            long now = AppUtils.getNowSeconds();
            Settings settings = KartinaApp.getSettings();
            // In seconds; 12 is also the upper bound applied to the server value below.
            long catchupDelay = 12; // default in case of error

            if (settings != null) {

                // The stream standard whose value matches the selected one supplies the delay;
                // with no match the default of 12 stays.
                String selectedStreamQuality = settings.getStreamStandard().getValue();
                for (StreamStandardItem streamStandardItem : settings.getStreamStandard().getList()) {
                    if (selectedStreamQuality.equals(streamStandardItem.getValue())) {
                        // limit catchup to 12 or the server configured delay
                        catchupDelay = Math.min(12, streamStandardItem.getCatchup().getDelay());
                        break;
                    }
                }
            }
            // older than the catchup delay: play from the archive
            if (timeSelected < now - catchupDelay) {
                live = false;
                archivePosition = timeSelected;
            } else {
                live = true;
                archivePosition = AppUtils.getNowSeconds();
            }
        } else {
            live = true;
            archivePosition = AppUtils.getNowSeconds();
        }

        SharedPreferences preferences = KartinaApp.getPreferences();
        HashMap<String, String> params = new HashMap<>();
        params.put("cid", String.valueOf(channel.getId()));

        // The gmt parameter is sent only for archive playback; live requests leave it out.
        if (!live && channel.hasArchive() && archivePosition > 0) {
            params.put("gmt", String.valueOf(archivePosition));
        }

        params.put("epg", "1");
        // The protect code is sent only when a password has been saved in preferences.
        if (preferences.contains("protectedPass"))  {
            params.put("protect_code", preferences.getString("protectedPass", ""));
        }

        KartinaRequest<ChannelUrl> request = new KartinaRequest<>(AppUtils.getChannelUrlApi(),
                ChannelUrl.class, params,
                new ChannelUrlListener(PlayerActivity.this, channel, live, archivePosition, false),
                new ChannelUrlErrorListener(PlayerActivity.this));
        KartinaApp.getInstance().addToRequestQueue(request, "get_channel_url");
    }

    /**
     * @param channel Channel
     * @param timeSelected seconds
     */
    public final void showProgramInfo(Channel channel, long timeSelected) {

        // Non-video channels and channels whose EPG start equals end have no program info to show.
        if (!channel.isVideo() || channel.getEpgStart() == channel.getEpgEnd()) {
            return;
        }

        // Cached EPG entries for the selected time; the first and second go to the overlay.
        ArrayList<EpgItemRealm> epgItems = RealmCache.getEpgItems(channel.getId(), timeSelected);
        if (!epgItems.isEmpty()) {
            channelController.updateFromEpg(channel, epgItems.get(0), epgItems.get(1), null);
        }
    }

    @Override
    public void onBackPressed() {
        // if the EPG overlay is visible do not close player
        if (!hideEpgOverlay()) {
            // Only reached when no visible EPG overlay was there to close.
            super.onBackPressed();
        }
    }

    /**
     * Returns true when a visible EPG fragment was found and removed with a fade, re-enabling the
     * player controls; returns false and changes nothing otherwise. onBackPressed uses the result
     * to decide whether back closes the activity.
     */
    private boolean hideEpgOverlay() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        PlayerEpgFragment playerEpgFragment = (PlayerEpgFragment) fragmentManager.findFragmentById(R.id.epg_overlay);

        // hide EPG fragment
        if (playerEpgFragment != null && playerEpgFragment.isVisible()) {
            FragmentTransaction epgTransaction = fragmentManager.beginTransaction();
            epgTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            epgTransaction.hide(playerEpgFragment).commit();

            // Clears the flag set by hideControls so onControlsVisibilityChanged shows the control
            // bar again.
            controlsHidden = false;
            playerView.setControlsEnabled(true);
            // restore the controls after a short delay
            handler.postDelayed(new RestoreControlsTask(this), 500);
            return true;
        }
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Drops the current player and saved position so the next preparePlayer starts fresh;
        // setIntent makes getIntent return the new intent there.
        releasePlayer();
        playWhenReady = true;
        resetResumePosition();
        setIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // From API 24 the activity can be visible while paused in multi-window mode, so the player
        // lives from onStart to onStop there and from onResume to onPause on older versions.
        if (Util.SDK_INT > 23) {
            preparePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Util.SDK_INT <= 23) {
            preparePlayer();
        }

        // Called for its side effect: it starts a cache load of the TV item when none came with
        // the intent.
        getTvItem();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            // The cached URL is cleared before release so the next preparePlayer asks the server
            // for a fresh one.
            clearStreamState();
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            clearStreamState();
            releasePlayer();
        }
    }

    // Activity input

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                     int[] grantResults) {
        // Reached after preparePlayer asked for storage access through
        // Util.maybeRequestReadExternalStoragePermission; a denial ends the activity.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            preparePlayer();
        } else {
            showResourceToast(R.string.storage_permission_denied);
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {

        // The player view sees every key first; media keys go to the view's media handling only
        // when normal dispatch does not consume the event.
        playerView.onKeyEvent(keyEvent);
        return super.dispatchKeyEvent(keyEvent) || playerView.dispatchMediaKeyEvent(keyEvent);

    }

    /**
     * Handle click of touchscreen buttons in onscreen controls
     * @param v selected button
     */
    @Override
    public void onClick(View v) {
        if (v == retryButton) {
            preparePlayer();
        } else if (v == trackOptions) {
            if (trackSelector.getCurrentMappedTrackInfo() != null) {
                // The button's tag holds the video renderer index set by updateTrackOptions.
                trackSelectionDialog.showSelectionDialog(this, getString(R.string.quality),
                        trackSelector.getCurrentMappedTrackInfo(), (Integer) v.getTag());
            }
        } else if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.rotate) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // Requests the orientation opposite to the current rotation; on tablets the mapping is
            // reversed, so rotation 0 or 180 requests portrait.
            switch (wm.getDefaultDisplay().getRotation()) {

                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    setRequestedOrientation(KartinaApp.isTablet() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_90:
                case Surface.ROTATION_270:
                    setRequestedOrientation(KartinaApp.isTablet() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                default:
                    break;
            }
        } else if (v.getId() == R.id.favorite) {
            // The button state is flipped first and then decides whether the favorite is stored or
            // removed, so the stored state matches what the user sees.
            favoriteButton.setActivated(!favoriteButton.isActivated());
            FavoriteChannel favoriteChannel = RealmCache.getFavoriteChannel(channelController.getChannel().getId());
            if (favoriteButton.isActivated()) {
                RealmCache.updateFavoriteChannel(channelController.getChannel().getId(), favoriteChannel);
            } else {
                RealmCache.removeFavoriteChannel(favoriteChannel);
            }
        }
    }

    // PlayerControlsListener

    @Override
    public final void onControlsVisibilityChanged(int visibility) {
        // While controlsHidden is set, the retry button and control bar stay gone whatever the
        // view reports.
        if (this.controlsHidden) {
            retryButton.setVisibility(View.GONE);
            controlParent.setVisibility(View.GONE);
        } else {
            controlParent.setVisibility(visibility);
            // with hidden navigation bar
            setFullscreen(visibility == View.GONE);
        }
    }

    @Override
    public final void showInfoText(String infoText) {
        // Cancels a pending hide so the new text is not cleared early; scheduleHide posts a new
        // one.
        handler.removeCallbacks(hideOverlayTask);
        verticalBar.setVisibility(View.GONE);
        overlayInfoView.setVisibility(View.VISIBLE);
        overlayText.setText(infoText);
    }

    @Override
    public final void showChannelChange(String currentChannel, String selectedChannel) {
        handler.removeCallbacks(hideOverlayTask);
        verticalBar.setVisibility(View.GONE);
        overlayInfoView.setVisibility(View.VISIBLE);
        // values without a minus sign get a plus sign
        String prefix = currentChannel.contains("-") ? "" : "+";
        overlayText.setText(Html.fromHtml(prefix + currentChannel
                + "&nbsp;&#8594;&nbsp;<font color=#ffa11a>"
                + selectedChannel + "</font>"));
    }

    @Override
    public final void scheduleHide(int delay) {
        // An earlier post is not removed here; showInfoText and showChannelChange remove it before
        // changing the text.
        handler.postDelayed(hideOverlayTask, delay);
    }

    // Internal methods

    final void preparePlayer() {
        // Builds a new player when none exists, then loads media when the player is new or a retry
        // is pending. Without a cached URL it only requests one from the server. A DRM setup
        // failure shows a toast and returns with no player built.
        Intent intent = getIntent();
        Uri[] uris;

        boolean needNewPlayer = player == null;
        if (needNewPlayer) {
            AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(bandwidthMeter);
            trackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);
            trackSelectionDialog = new TrackSelectionDialog(trackSelector, adaptiveTrackSelectionFactory);
            lastTrackGroups = null;
            eventListener = new PlayerDebugListener(trackSelector);

            // DRM is set up only when the intent names a scheme UUID; otherwise the renderers get
            // a null session manager.
            UUID drmSchemeUuid = intent.hasExtra("drm_scheme_uuid") ? UUID.fromString(
                    intent.getStringExtra("drm_scheme_uuid")) : null;

            DrmSessionManager<FrameworkMediaCrypto> drmSessionManager = null;
            if (drmSchemeUuid != null) {
                String drmLicenseUrl = intent.getStringExtra("drm_license_url");
                String[] keyRequestPropertiesArray = intent.getStringArrayExtra("drm_key_request_properties");
                try {
                    if (Util.SDK_INT >= 18) {
                        drmSessionManager = buildDrmSessionManagerV18(drmSchemeUuid, drmLicenseUrl,
                                keyRequestPropertiesArray);
                    }
                } catch (UnsupportedDrmException e) {
                    showResourceToast(Util.SDK_INT < 18 ? R.string.error_drm_not_supported
                            : e.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME
                                    ? R.string.error_drm_unsupported_scheme : R.string.error_drm_unknown);
                    // Returns with player still null, so the next call tries to build it again.
                    return;
                }
            }

            // Extension renderer mode is off, so only the default renderers are created.
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this, drmSessionManager,
                    DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);

            player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector);
            // This activity handles state changes and errors; eventListener gets the same events
            // plus audio, video and metadata debug callbacks.
            player.addListener(this);
            player.addListener(eventListener);
            player.setAudioDebugListener(eventListener);
            player.setVideoDebugListener(eventListener);
            player.setMetadataOutput(eventListener);

            playerView.setPlayer(player);
            // Restores whether playback was running before the last release.
            player.setPlayWhenReady(playWhenReady);

            // set up actions
            playerControls = new DebugTextViewHelper(player, debugTextView);
            // Started here and stopped in releasePlayer, so it lives exactly as long as the
            // player.
            playerControls.start();
        }
        // pendingRetry reloads media into the existing player after an error instead of building a
        // new one.
        if (needNewPlayer || pendingRetry ) {
            String playbackUrl = channelController.getUrl();
            // An empty URL, as left by clearStreamState, yields no URIs.
            uris = TextUtils.isEmpty(playbackUrl) ? new Uri[0] : new Uri[] {Uri.parse(playbackUrl) };

            if (uris.length == 0) {
                // Passes the view's playback time as the selected time; requestChannelUrl treats 0
                // or less as live.
                requestChannelUrl(channelController.getChannel(), playerView.getPlaybackTime());
            } else {
                // When permission has to be requested, loading waits until
                // onRequestPermissionsResult calls preparePlayer again.
                if (!Util.maybeRequestReadExternalStoragePermission(this, uris)) {
                    MediaSource[] mediaSources = new MediaSource[uris.length];
                    for (int i = 0; i < uris.length; i++) {
                        Uri uri = uris[i];
                        mediaSources[i] = buildMediaSource(uri);
                    }
                    // A single URI is used directly; several would be joined to play one after
                    // another.
                    MediaSource mediaSource = mediaSources.length == 1 ? mediaSources[0]
                            : new ConcatenatingMediaSource(mediaSources);

                    // Seeking before prepare and passing resetPosition as false keeps the saved
                    // point; with no saved window the player starts from the default position.
                    boolean haveResumePosition = resumeWindowIndex != C.INDEX_UNSET;
                    if (haveResumePosition) {
                        player.seekTo(resumeWindowIndex, playbackPosition);
                    }
                    player.prepare(mediaSource, !haveResumePosition, false);
                    pendingRetry = false;
                    updateTrackOptions();
                }
            }
        }
    }

    /**
     * Key request properties arrive as a flat array of name, value pairs; the loop stops one short
     * of the end, so an odd trailing element is ignored. Example: four entries give two
     * properties, and five entries still give two.
     */
    @TargetApi(18)
    private DrmSessionManager<FrameworkMediaCrypto> buildDrmSessionManagerV18(UUID uuid,
                                                                              String licenseUrl, String[] keyRequestPropertiesArray)
            throws UnsupportedDrmException {

        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(licenseUrl,
                KartinaApp.createHttpDataSourceFactory(null));
        if (keyRequestPropertiesArray != null) {
            for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                drmCallback.setKeyRequestProperty(keyRequestPropertiesArray[i],
                        keyRequestPropertiesArray[i + 1]);
            }
        }
        // handler and eventListener receive DRM events, so eventListener must exist before this
        // call, as preparePlayer ensures.
        return new DefaultDrmSessionManager<>(uuid, FrameworkMediaDrm.newInstance(uuid), drmCallback,
                null, handler, eventListener);
    }

    /**
     * Picks the source class from the content type that Util.inferContentType derives from the
     * URI: DASH, HLS, or a plain container read by extractors. Any other type throws
     * IllegalStateException.
     */
    private MediaSource buildMediaSource(Uri uri) {
        int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                // The DASH manifest is loaded without the bandwidth meter, while media chunks use
                // the metered dataSourceFactory.
                return new DashMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(dataSourceFactory), handler, eventListener);
            case C.TYPE_HLS:
                return new HlsMediaSource(uri, dataSourceFactory, handler, eventListener);
            case C.TYPE_OTHER:
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                extractorsFactory.setTsExtractorFlags(8);
                return new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, handler,
                        eventListener);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * Drops the channel's cached URL so the next preparePlayer must request a new one, and clears
     * the view's playback state.
     */
    private void clearStreamState() {
        channelController.getChannel().cleanUrl();
        playerView.clearPlayback();
    }
    final void releasePlayer() {
        // Saves play state and resume position before release, then nulls the player and its
        // helpers so preparePlayer builds fresh ones; with no player a call does nothing.
        if (player != null) {
            playerControls.stop();
            playerControls = null;
            playWhenReady = player.getPlayWhenReady();
            updateResumePosition();
            player.release();
            player = null;
            trackSelector = null;
            trackSelectionDialog = null;
            eventListener = null;
        }
    }

    private void updateResumePosition() {
        resumeWindowIndex = player.getCurrentWindowIndex();
        // Non-seekable windows store C.TIME_UNSET; negative positions are clamped to 0.
        playbackPosition = player.isCurrentWindowSeekable() ? Math.max(0, player.getCurrentPosition())
                : C.TIME_UNSET;
    }

    final void resetResumePosition() {
        // Makes the next prepare start at the default position.
        resumeWindowIndex = C.INDEX_UNSET;
        playbackPosition = C.TIME_UNSET;
    }

    /**
     * Returns a new DataSource factory.
     *
     * @param useBandwidthMeter Whether to set {@link #bandwidthMeter} as a listener to the new
     *     DataSource factory.
     * @return A new DataSource factory.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return ((KartinaApp) getApplication())
                .createDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
    }

    // ExoPlayer.EventListener implementation

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Do nothing.
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Shows the loading indicator while buffering and hides it once ready or ended; the idle
        // state leaves it as it is. Track options are rebound on every state change.
        if (playbackState == ExoPlayer.STATE_BUFFERING) {
            channelController.showLoading();
        } else if (playbackState == ExoPlayer.STATE_READY) {
            channelController.hideLoading();
        }

        if (playbackState == ExoPlayer.STATE_ENDED) {
            channelController.hideLoading();
        }

        updateTrackOptions();
    }

    @Override
    public void onPositionDiscontinuity() {
        // Keeps the saved position current while a retry is pending, so a further error resumes
        // from the latest point.
        if (pendingRetry) {
            updateResumePosition();
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters params) {
        // Do nothing.
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        // Do nothing.
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        // Builds a message only for decoder initialization failures in a renderer; every other
        // error is retried without a toast. Every error clears the cached URL and sets
        // pendingRetry, so preparePlayer requests a new URL. Falling behind the live window resets
        // the position so playback rejoins at the default point; other errors save the current
        // position and resume there.
        String errorString = null;
        if (e.type == ExoPlaybackException.TYPE_RENDERER) {
            Exception cause = e.getRendererException();
            if (cause instanceof DecoderInitializationException) {
                // Special case for decoder initialization failures.
                DecoderInitializationException decoderInitializationException =
                        (DecoderInitializationException) cause;
                // No decoder name means no decoder was found at all, as opposed to one that was
                // found but failed to start.
                if (decoderInitializationException.decoderName == null) {
                    if (decoderInitializationException.getCause() instanceof DecoderQueryException) {
                        errorString = getString(R.string.error_querying_decoders);
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        errorString = getString(R.string.error_no_secure_decoder,
                                decoderInitializationException.mimeType);
                    } else {
                        errorString = getString(R.string.error_no_decoder,
                                decoderInitializationException.mimeType);
                    }
                } else {
                    errorString = getString(R.string.error_instantiating_decoder,
                            decoderInitializationException.decoderName);
                }
            }
        }
        if (errorString != null) {
            showToast(errorString);
        }
        pendingRetry = true;
        clearStreamState();
        if (isBehindLiveWindow(e)) {
            resetResumePosition();
            preparePlayer();
        } else {
            updateResumePosition();
            preparePlayer();
        }
    }

    @Override
    @SuppressWarnings("ReferenceEquality")
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        updateTrackOptions();
        // Warnings run only when a different track group array object arrives.
        if (trackGroups != lastTrackGroups) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                if (mappedTrackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_VIDEO)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showResourceToast(R.string.error_unsupported_video);
                }
                if (mappedTrackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_AUDIO)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showResourceToast(R.string.error_unsupported_audio);
                }
            }
            lastTrackGroups = trackGroups;
        }
    }

    /**
     * Binds the quality select button to the video renderer
     */
    private void updateTrackOptions() {
        // Skips binding while the EPG overlay is visible, when no player exists, for non-video
        // channels and for stream types containing "http". Otherwise the button's tag becomes the
        // index of a video renderer that has tracks; with several, the last one wins.
        FragmentManager fragmentManager = getSupportFragmentManager();
        PlayerEpgFragment playerEpgFragment = (PlayerEpgFragment) fragmentManager.findFragmentById(R.id.epg_overlay);
        final boolean isEPGVisible = playerEpgFragment != null && playerEpgFragment.isVisible();
        if (isEPGVisible) {
            return;
        }
        if (player == null || !channelController.getChannel().isVideo()) {
            return;
        }

        if (channelController.getChannel().getStreamType().contains("http")) {
            return;
        }

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            for (int i = 0; i < mappedTrackInfo.length; i++) {
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
                if (trackGroups.length != 0) {
                    switch (player.getRendererType(i)) {
                        case C.TRACK_TYPE_VIDEO:
                            trackOptions.setTag(i);
                            trackOptions.setOnClickListener(this);
                            trackOptions.setVisibility(View.VISIBLE);
                            // all video tracks allowed because this is the quality selection button
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        // Walks the whole cause chain of a source error, since the BehindLiveWindowException may
        // be wrapped in other exceptions.
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    private void showResourceToast(int messageId) {
        showToast(getString(messageId));
    }

    private void showToast(String message) {
        // Uses the application context, so the toast is not tied to this activity's lifetime.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with RealmCache.open in onCreate.
        RealmCache.close();
    }

    static {
        cookieManager = new CookieManager();
        // ACCEPT_ORIGINAL_SERVER rejects cookies set for a domain other than that of the server
        // that sent them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public final TVItem getTvItem() {
        // Returns the current item, which may be null; a null item starts a cache load handled by
        // TvItemCallback, and this return value does not reflect that load.
        if (tvItem == null) {
            RealmCache.loadChannelsForActivity(this, new TvItemCallback(this));
        }
        return tvItem;
    }

    public final void setChannels(ArrayList<Channel> channels) {
        // Replaces the whole list, so page keys then step through the new channels.
        channelList.clear();
        channelList.addAll(channels);
    }

    public final Channel getCurrentChannel() {
        // The overlay holds the current channel; this class keeps no separate copy.
        return channelController.getChannel();
    }
}
