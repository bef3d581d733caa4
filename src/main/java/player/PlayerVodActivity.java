/*
 * Plays a video-on-demand stream in a full-screen ExoPlayer view, with optional DRM, an optional
 * ad played before the main URL, error recovery and a video quality dialog. The lifecycle
 * callbacks pair initializePlayer with releasePlayer, and the pairing depends on the SDK level.
 * initializePlayer builds the player once and then prepares media whenever the player is new or an
 * error has set needsReinit. releasePlayer saves playWhenReady and the window index and position,
 * so the next initializePlayer seeks back to them. The player's event callbacks drive the
 * buffering overlay, the retry button and the result code returned to a caller that started this
 * activity for a result.
 */
package player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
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
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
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
import java.util.UUID;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;

public class PlayerVodActivity extends BasePlayerActivity
    implements View.OnClickListener, ExoPlayer.EventListener, PlayerInputListener, PlayerControlsListener {

  /**
   * Shared by every instance. It is passed both to the adaptive track selection and to the main
   * data source factory, so the bandwidth measured while loading is what drives quality switching.
   */
  private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
  /**
   * Installed as the process-wide default cookie handler in onCreate. It only accepts cookies from
   * the server that set them.
   */
  private static final CookieManager DEFAULT_COOKIE_MANAGER;

  static {
    DEFAULT_COOKIE_MANAGER = new CookieManager();
    DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
  }

  private DataSource.Factory dataSourceFactory;
  SimpleExoPlayer player;
  private TextView debugTextView;

  private DefaultTrackSelector trackSelector;
  private TrackSelectionDialog qualityDialog;
  private View trackOptionsButton;
  private ImageView retryButton;

  /**
   * Set true by onPlayerError and cleared only after a successful prepare. While true it shows the
   * retry button and makes initializePlayer prepare the media again on an existing player.
   */
  private boolean needsReinit;

  private DebugTextViewHelper debugHelper;
  private boolean playWhenReady;
  /**
   * Holds C.INDEX_UNSET when there is nothing to resume. initializePlayer seeks only when this
   * holds a real index.
   */
  private int resumeWindowIndex;
  private long resumePosition;

  private LinearLayout controlParent;

  /**
   * The last track group array that was checked for unsupported tracks. It is compared by
   * identity, so each new array triggers the warnings once.
   */
  private TrackGroupArray trackGroups;
  /**
   * The same instance also receives DRM, audio, video and metadata debug events. It is replaced
   * together with the player.
   */
  private PlayerDebugListener eventListener;

  private VodOverlay playbackControl;

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    playWhenReady = true;
    clearResumePosition();
    // Uses the bandwidth meter, so HLS, progressive and DASH chunk loads all feed bandwidth
    // estimates.
    dataSourceFactory = buildDataSourceFactory(true);
    handler = new Handler();
    // Only replaces the default handler if another one is installed, so re-creating the activity
    // does not reset it.
    if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
      CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
    }

    setContentView(R.layout.player_activity);
    this.findViewById(R.id.root).setOnClickListener(this);
    debugTextView = (TextView) findViewById(R.id.debug_text_view);

    playerView = (ExoPlayerView) findViewById(R.id.player_view);
    playerView.setControlsListener(this);
    playerView.setInputListener(this);
    playerView.requestFocus();
    // The touch listener receives the raw touches. The gesture handling for volume, brightness and
    // seek is in BasePlayerActivity.onTouchEvent.
    playerView.setOnTouchListener(new VodTouchListener(this));

    findViewById(R.id.back).setOnClickListener(this);
    retryButton = (ImageView) findViewById(R.id.retry_button);
    retryButton.setOnClickListener(this);

    trackOptionsButton = findViewById(R.id.track_options);
    trackOptionsButton.setVisibility(View.INVISIBLE);
    controlParent = (LinearLayout) findViewById(R.id.control_parent);

    overlayText = (TextView) findViewById(R.id.player_overlay_text_info);
    playbackControl = new VodOverlay(this);

    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    overlayInfoView = findViewById(R.id.player_overlay_info);
    verticalBar = findViewById(R.id.verticalbar);
    verticalBarProgress = findViewById(R.id.verticalbar_progress);
    audioManager = (AudioManager) KartinaApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
    maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    // The short and long display sides are kept independent of the current orientation. The
    // gesture code scales vertical swipes by the short side.
    shortSide = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
    longSide = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);

    findViewById(R.id.title).setOnLongClickListener(new VodDebugLongClickListener(this));
  }

  public void onNewIntent(Intent intent) {
    // Releases before replacing the intent, so the old playback state is captured first. The
    // resume position is then cleared, so new content starts from its beginning.
    releasePlayer();
    playWhenReady = true;
    clearResumePosition();
    setIntent(intent);
  }

  public void onStart() {
    super.onStart();
    // From API 24 multi-window means the activity can be visible while paused, so the player lives
    // from onStart to onStop. Below that it lives from onResume to onPause.
    if (Util.SDK_INT > 23) {
      initializePlayer();
    }
  }

  public void onResume() {
    super.onResume();
    // The player == null check also retries a start that returned early, for example after a DRM
    // error or while waiting for a storage permission.
    if (Util.SDK_INT <= 23 || player == null) {
      initializePlayer();
    }
  }

  public void onPause() {
    super.onPause();
    if (Util.SDK_INT <= 23) {
      releasePlayer();
    }
  }

  public void onStop() {
    super.onStop();
    if (Util.SDK_INT > 23) {
      releasePlayer();
    }
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // This answers the storage permission that initializePlayer requests for local URIs. Granting
    // it re-runs initializePlayer, and denying it closes the activity.
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      initializePlayer();
    } else {
      showMessage(R.string.storage_permission_denied);
      finish();
    }
  }

  public boolean dispatchKeyEvent(KeyEvent event) {
    // Every key event reaches the player view first. Media key handling runs only when the normal
    // dispatch did not consume the event.
    playerView.onKeyEvent(event);
    return super.dispatchKeyEvent(event) || playerView.dispatchMediaKeyEvent(event);
  }

  /**
   * @see View.OnClickListener#onClick(View)
   */
  public void onClick(View v) {
    if (v == retryButton) {
      // After an error needsReinit is true, so this call prepares the same media again at the
      // saved position.
      initializePlayer();
    } else if (v == trackOptionsButton) {
      // The button's tag is the renderer index stored by updateTrackButton. The click listener is
      // attached only when that tag is set.
      MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
      if (mappedTrackInfo != null) {
        qualityDialog
            .showSelectionDialog(this, getString(R.string.quality), mappedTrackInfo, (Integer) v.getTag());
      }
    } else if (v.getId() == R.id.back) {
      finish();
    } else if (v.getId() == R.id.rotate) {
      // The requested orientation is the opposite of the current rotation relative to the natural
      // one. For example, a phone at ROTATION_0 switches to landscape, while a tablet, whose
      // natural orientation is landscape, switches to portrait.
      switch (((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay()
          .getRotation()) {
        case Surface.ROTATION_0:
        case Surface.ROTATION_180:
          setRequestedOrientation(KartinaApp.isTablet() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
              : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
          break;
        case Surface.ROTATION_270:
        case Surface.ROTATION_90:
          setRequestedOrientation(
              KartinaApp.isTablet() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                  : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          break;
    }
    } else if (v.getId() == R.id.back) {
      finish();
    }
  }

  @Override
  public final void onControlsVisibilityChanged(int visibility) {
    controlParent.setVisibility(visibility);
  }

  private void initializePlayer() {
    Intent intent = getIntent();
    // The player and its track selector, dialog and event logger are created together. They are
    // built only when there is no player, and releasePlayer clears them all.
    boolean needNewPlayer = player == null;
    if (needNewPlayer) {
      AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory =
          new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
      trackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);
      qualityDialog = new TrackSelectionDialog(trackSelector, adaptiveTrackSelectionFactory);
      trackGroups = null;
      eventListener = new PlayerDebugListener(trackSelector);

      UUID drmSchemeUuid = intent.hasExtra("drm_scheme_uuid") ? UUID
          .fromString(intent.getStringExtra("drm_scheme_uuid")) : null;
      DrmSessionManager<FrameworkMediaCrypto> drmSessionManager = null;
      if (drmSchemeUuid != null) {
        String drmLicenseUrl = intent.getStringExtra("drm_license_url");
        String[] keyRequestPropertiesArray = intent.getStringArrayExtra("drm_key_request_properties");
        try {
          if (Util.SDK_INT >= 18) {
            HttpMediaDrmCallback drmCallback =
                new HttpMediaDrmCallback(drmLicenseUrl, KartinaApp.createHttpDataSourceFactory(null));
            if (keyRequestPropertiesArray != null) {
              // The extra is a flat array of name and value pairs. The bound of length - 1 drops a
              // trailing unpaired name; for example, {"a","1","b"} sets only a=1.
              for (int i = 0; i < keyRequestPropertiesArray.length - 1; i += 2) {
                drmCallback
                    .setKeyRequestProperty(keyRequestPropertiesArray[i], keyRequestPropertiesArray[i + 1]);
              }
            }
            // Below API 18 no session manager is built, so drmSessionManager stays null even when
            // a scheme UUID was given.
            drmSessionManager = new DefaultDrmSessionManager<>(drmSchemeUuid,
                FrameworkMediaDrm.newInstance(drmSchemeUuid), drmCallback, null, handler,
                eventListener);
          }
        } catch (UnsupportedDrmException exception) {
          int errorStringId;
          if (Util.SDK_INT < 18) {
            errorStringId = R.string.error_drm_not_supported;
          } else {
            // A reason of 1 maps to the unsupported-scheme message and any other reason maps to
            // the generic one. The method then returns without creating a player, so onResume or
            // the retry button tries again.
            errorStringId = exception.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME ? R.string.error_drm_unsupported_scheme
                : R.string.error_drm_unknown;
          }
          showMessage(errorStringId);

          return;
        }
      }
      int extensionRendererMode = DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;

      // Extension decoders are always off here, whatever the intent extra holds.
      player = ExoPlayerFactory.newSimpleInstance(
          new DefaultRenderersFactory(this, drmSessionManager, extensionRendererMode), trackSelector);
      player.addListener(this);

      player.addListener(eventListener);
      player.setAudioDebugListener(eventListener);
      player.setVideoDebugListener(eventListener);
      player.setMetadataOutput(eventListener);

      playerView.setPlayer(player);
      player.setPlayWhenReady(playWhenReady);
      debugHelper = new DebugTextViewHelper(player, debugTextView);
      debugHelper.start();
    }

    if (needNewPlayer || needsReinit) {
      String url = playbackControl.getUrl();
      String adPath = playbackControl.getAdPath();
      Uri[] uris;
      // With an ad path, the ad is window 0 and the main content is window 1 of a concatenated
      // source. Without one, the URL is the only window.
      if (!TextUtils.isEmpty(adPath)) {
        uris = new Uri[]{Uri.parse(adPath), Uri.parse(url)};
      } else {
        uris = new Uri[]{Uri.parse(url)};
      }
      if (Util.maybeRequestReadExternalStoragePermission(this, uris)) {
        // The player will be reinitialized if the permission is granted.
        needsReinit = true;
        return;
      }

      MediaSource[] mediaSources = new MediaSource[uris.length];
      for (int i = 0; i < mediaSources.length; i++) {
        Uri uri = uris[i];
        // The type is inferred from the URI's extension. SmoothStreaming and unrecognised types
        // throw, so only DASH, HLS and plain container files can play.
        int type = Util.inferContentType(uri);
        switch (type) {
          case C.TYPE_DASH:
            // The DASH manifest loads without the bandwidth meter. Its chunks use the metered
            // factory, so only media segments affect the bandwidth estimate.
            mediaSources[i] =
                new DashMediaSource(uri, buildDataSourceFactory(false),
                    new DefaultDashChunkSource.Factory(dataSourceFactory), handler, eventListener);
            break;
          case C.TYPE_HLS:
            mediaSources[i] =
                new HlsMediaSource(uri, dataSourceFactory, handler, eventListener);
            break;
          case C.TYPE_OTHER:
            mediaSources[i] =
                new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(),
                    handler, eventListener);
            break;
          case C.TYPE_SS:
          default:
            throw new IllegalStateException("Unsupported type: " + type);
        }
      }
      MediaSource mediaSource = mediaSources.length == 1 ? mediaSources[0]
          : new ConcatenatingMediaSource(mediaSources);

      // The seek must come before prepare. Passing resetPosition = false keeps the seek; otherwise
      // prepare would restart at the default position.
      boolean haveResumePosition = resumeWindowIndex != C.INDEX_UNSET;
      if (haveResumePosition) {
        player.seekTo(resumeWindowIndex, resumePosition);
      }
      // With no saved position, resetPosition is true and playback starts at the default position
      // of the first window, which is the ad if there is one.
      player.prepare(mediaSource, !haveResumePosition, false);
      needsReinit = false;
      updateTrackButton();
    }
  }

  private void releasePlayer() {
    if (player != null) {
      debugHelper.stop();
      debugHelper = null;
      // playWhenReady and the position are read before release, because the player cannot be
      // queried after it is released. The next initializePlayer restores both.
      playWhenReady = player.getPlayWhenReady();
      saveResumePosition();

      player.release();
      player = null;
      // Nulling these forces initializePlayer to build a fresh track selector and dialog for the
      // new player.
      trackSelector = null;
      qualityDialog = null;
      eventListener = null;
    }
  }

  private void saveResumePosition() {
    // A negative position is clamped to 0. A window that cannot be seeked stores C.TIME_UNSET, so
    // a later seekTo lands on that window's default position.
    resumeWindowIndex = player.getCurrentWindowIndex();
    resumePosition = player.isCurrentWindowSeekable() ? Math.max(0, player.getCurrentPosition())
        : C.TIME_UNSET;
  }

  private void clearResumePosition() {
    resumeWindowIndex = C.INDEX_UNSET;
    resumePosition = C.TIME_UNSET;
  }

  private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
    // Passing null leaves the data source without bandwidth reporting.
    return ((KartinaApp) getApplication()).createDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER
        : null);
  }

  // ExoPlayer.EventListener implementation

  public void onLoadingChanged(boolean isLoading) {
    // Do nothing.
  }

  public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    // The buffering indicator follows the playback state. ENDED hides it as well, because the
    // state can go straight from buffering to ended.
    if (playbackState == ExoPlayer.STATE_BUFFERING) {
      playbackControl.showLoading();
    } else if (playbackState == ExoPlayer.STATE_READY) {
      playbackControl.hideLoading();
    }
    if (playbackState == ExoPlayer.STATE_ENDED) {
      playbackControl.hideLoading();
      if (playbackControl.isLaunchedForResult()) {
        // A caller that started this activity for a result receives 101 when the content finishes.
        // onPlayerError returns the same code, while back gives RESULT_CANCELED.
        setResult(101);
        finish();
      }
    }
    updateTrackButton();
  }

  public void onBackPressed() {
    if (playbackControl.isLaunchedForResult()) {
      setResult(Activity.RESULT_CANCELED);
      finish();
    } else {
      super.onBackPressed();
    }
  }

  public void onPositionDiscontinuity() {
    if (needsReinit) {
      // Keep the resume position current while in the error state.
      saveResumePosition();
    }
  }

  public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    // Do nothing.
  }

  public void onTimelineChanged(Timeline timeline, Object manifest) {
    // Do nothing.
  }

  public void onPlayerError(ExoPlaybackException e) {
    playbackControl.hideLoading();

    String toastText = null;
    // Only decoder initialization failures get a specific toast. A null decoderName means no
    // decoder matched the MIME type, and a non-null one means the named decoder failed to start.
    if (e.type == ExoPlaybackException.TYPE_RENDERER) {
      Exception cause = e.getRendererException();
      if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
        // Special case for decoder initialization failures.
        MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
            (MediaCodecRenderer.DecoderInitializationException) cause;
        if (decoderInitializationException.decoderName == null) {
          if (decoderInitializationException.getCause() instanceof DecoderQueryException) {
            toastText = getString(R.string.error_querying_decoders);
          } else if (decoderInitializationException.secureDecoderRequired) {
            toastText =
                getString(R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
          } else {
            toastText = getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
          }
        } else {
          toastText = getString(R.string.error_instantiating_decoder,
              decoderInitializationException.decoderName);
        }
      }
    }
    if (toastText != null) {
      showToast(toastText);
    }
    // This is set before the branch below, so even the immediate live-window retry runs the media
    // preparation step of initializePlayer.
    needsReinit = true;

    boolean isBehindLiveWindow = false;
    if (e.type == ExoPlaybackException.TYPE_SOURCE) {
      Throwable cause = e.getSourceException();
      // The whole cause chain is walked, because the BehindLiveWindowException may be wrapped.
      while (cause != null) {
        if (cause instanceof BehindLiveWindowException) {
          isBehindLiveWindow = true;
          break;
        }
        cause = cause.getCause();
      }
    }
    if (isBehindLiveWindow) {
      // Falling behind the live window makes the saved position useless. It is cleared and
      // playback restarts at the live edge without waiting for the user to retry.
      clearResumePosition();
      initializePlayer();
    } else {
      // For every other error the position is saved and the retry button is shown through
      // updateTrackButton.
      saveResumePosition();
      updateTrackButton();
    }
    // When launched for a result, any error ends the activity with 101, even after the live-window
    // restart above.
    if (playbackControl.isLaunchedForResult()) {
      setResult(101);
      finish();
    }
  }

  public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    updateTrackButton();
    if (trackGroups != this.trackGroups) {
      MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
      if (mappedTrackInfo != null) {
        // RENDERER_SUPPORT_UNSUPPORTED_TRACKS means tracks of that type exist but no renderer can
        // play them. A stream with no audio or no video triggers no warning.
        if (mappedTrackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_VIDEO)
            == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
          showMessage(R.string.error_unsupported_video);
        }
        if (mappedTrackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_AUDIO)
            == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
          showMessage(R.string.error_unsupported_audio);
        }
      }
      this.trackGroups = trackGroups;
    }
  }

  private void updateTrackButton() {
    // The retry button is visible exactly while needsReinit is true.
    retryButton.setVisibility(needsReinit ? View.VISIBLE : View.GONE);
    if (player != null) {
      MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
      if (mappedTrackInfo != null) {
        // The loop index is a renderer index. For each video renderer that has tracks, it is
        // stored as the button's tag, and onClick later passes it to the quality dialog.
        for (int i = 0; i < mappedTrackInfo.length; i++) {
          TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
          if (trackGroups.length != 0) {
            int trackType = player.getRendererType(i);
            switch (trackType) {
              case C.TRACK_TYPE_AUDIO:
                break;
              case C.TRACK_TYPE_VIDEO:
                trackOptionsButton.setTag(i);
                trackOptionsButton.setOnClickListener(this);
                trackOptionsButton.setVisibility(View.VISIBLE);
                break;
            }
          }
        }
      }
    }
  }

  private void showMessage(int messageID) {
    showToast(getString(messageID));
  }

  private void showToast(String message) {
    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
  }

  @Override
  public final void showInfoText(String title) {
    // Pending hides are cancelled, so the text stays up until the next scheduleHide.
    this.handler.removeCallbacks(this.hideOverlayTask);
    this.verticalBar.setVisibility(View.GONE);
    this.overlayInfoView.setVisibility(View.VISIBLE);
    this.overlayText.setText(title);
  }

  @Override
  public final void showChannelChange(String from, String to) {
    this.handler.removeCallbacks(this.hideOverlayTask);
    this.verticalBar.setVisibility(View.GONE);
    this.overlayInfoView.setVisibility(View.VISIBLE);
    // A leading "+" is added unless the old value already contains "-". For example, from "5" to
    // "7" shows "+5", an HTML arrow entity and then "7" in orange.
    String sign = from.contains("-") ? "" : "+";
    this.overlayText.setText(
        Html.fromHtml(sign + from + "&nbsp;&#8594;&nbsp;<font color=#ffa11a>" + to + "</font>"));
  }

  @Override
  public final void handleChannelKey(KeyEvent event) {
  }

  @Override
  public final void scheduleHide(int delay) {
    // Callers cancel any pending hide before posting this, so only the latest delay applies.
    this.handler.postDelayed(this.hideOverlayTask, delay);
  }

  @Override
  public final void hideControls() {
  }

  public final boolean isCurrentWindowAllowed() {
    // This needs a live player, because it reads the current window index. With an ad, the index
    // is 0 for the ad and 1 for the main content.
    return playbackControl.applyTitle(player.getCurrentWindowIndex());
  }
}
