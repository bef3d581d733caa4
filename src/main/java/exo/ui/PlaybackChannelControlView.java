/*
 * Shows playback controls for a channel stream, measuring the timeline from the channel's EPG
 * start and end rather than from the player's own timeline. The player, the channel and the host
 * PlayerActivity are held in fields. ComponentListener routes clicks, time-bar events and player
 * events back here, and keys arrive through dispatchKeyEvent and handleKeyEvent. computePositionMs
 * derives the position, and updateProgress displays it, reposting itself about once a second while
 * attached and playing. Seeking never moves the player directly: seekTo pauses and asks the
 * activity for a stream starting at a given EPG time, and rewind and fast-forward only accumulate
 * seekOffset.
 */
package exo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.Util;

import player.PlayerActivity;

import java.util.Formatter;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.Channel;
import tv.evrodor.player.PlayerEpgFragment;
import tv.evrodor.utils.AppUtils;

public class PlaybackChannelControlView extends FrameLayout implements PlaybackControl {
    /**
     * Shared dispatcher that controller starts with; every play and pause change in this class
     * goes through controller.
     */
    private static final ControlDispatcher defaultController = new DefaultControlDispatcher();

    private VisibilityListener visibilityListener;

    ControlDispatcher controller;
    ExoPlayer player;

    private final ComponentListener componentListener;
    final View playButton;
    final View pauseButton;
    final View sizeButton;
    final View moreButton;
    final View rewButton;
    final View ffwdButton;
    private final TextView durationView;
    final TextView positionView;
    private final TimeBar progressView;
    final StringBuilder formatBuilder;
    final Formatter formatter;
    private final Timeline.Period period;
    private final Timeline.Window window;

    /**
     * rewindMs and fastForwardMs only enable or disable rewinding and fast-forwarding; each press
     * always moves seekOffset by a fixed 30000 ms.
     */
    private int rewindMs;
    private int fastForwardMs;
    private int showTimeoutMs;
    /**
     * Absolute SystemClock.uptimeMillis deadline for hiding, or C.TIME_UNSET when no hide is
     * pending; it is kept across detach so onAttachedToWindow can restore the timer.
     */
    private long hideTimeMs;

    /**
     * Cached result of the archive check in updateNavigation, which refreshes it only while the
     * view is visible and attached.
     */
    private boolean hasArchive;
    /**
     * While true, updateProgress leaves positionView untouched.
     */
    boolean seeking;
    /**
     * Position in ms from the program start to resume from; pausing records it, and play and
     * getSavedPositionTime read it back.
     */
    long seekPosition = 0L;
    private boolean attached;
    private boolean keysLocked;
    /**
     * Cumulative shift in ms from rewind and fast-forward presses, clamped to -3600000..3600000.
     */
    long seekOffset;
    PlayerActivity activity;
    Channel channel;
    /**
     * Milliseconds added to the player position to place it within the program. setChannel sets it
     * so that the player position plus timeOffset equals epg*1000 at the moment of switching; for
     * example, epg 600 with the player at 2000 gives 598000, so the computed position is 600000.
     */
    long timeOffset = 0L;
    ControlListener seekListener;

    /**
     * Rescheduled on every seek press, so it runs 1500 ms after the last press.
     */
    private final Runnable seekEndRunnable = new SeekRunnable(this);
    private final Runnable updateProgressRunnable = () -> updateProgress();
    final Runnable hideRunnable = () -> hide();

    public PlaybackChannelControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaybackChannelControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be a PlayerActivity, otherwise this cast throws ClassCastException.
        activity = ((PlayerActivity) context);
        // Defaults, used when attrs is null or an attribute is absent.
        rewindMs = 30000;
        fastForwardMs = 30000;
        showTimeoutMs = 4000;
        int layoutId = R.layout.exo_playback_control_view;
        if (attrs != null) {
            TypedArray a =
                    context.getTheme().obtainStyledAttributes(attrs, R.styleable.PlaybackChannelControlView, 0, 0);
            try {
                // The finally block recycles the TypedArray even if a read throws.
                rewindMs = a.getInt(R.styleable.PlaybackChannelControlView_rewind_increment, rewindMs);
                fastForwardMs = a.getInt(R.styleable.PlaybackChannelControlView_fastforward_increment, fastForwardMs);
                showTimeoutMs = a.getInt(R.styleable.PlaybackChannelControlView_show_timeout, showTimeoutMs);
                layoutId = a.getResourceId(R.styleable.PlaybackChannelControlView_controller_layout_id, layoutId);
            } finally {
                a.recycle();
            }
        }

        period = new Timeline.Period();
        window = new Timeline.Window();
        formatBuilder = new StringBuilder();
        // formatBuilder and formatter are reused by every time label this view formats.
        formatter = new Formatter(formatBuilder, KartinaApp.getLocale());
        componentListener = new ComponentListener(this);
        controller = defaultController;

        // Inflates into this view, so the lookups below find the children; each optional view is
        // null-checked before a listener is attached.
        LayoutInflater.from(context).inflate(layoutId, this);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        durationView = (TextView) findViewById(R.id.exo_duration);
        positionView = (TextView) findViewById(R.id.exo_position);
        progressView = (TimeBar) findViewById(R.id.exo_progress);
        if (progressView != null) {
            progressView.setListener(componentListener);
        }

        playButton = findViewById(R.id.exo_play);
        if (playButton != null) {
            playButton.setOnClickListener(componentListener);
        }

        pauseButton = findViewById(R.id.exo_pause);
        if (pauseButton != null) {
            pauseButton.setOnClickListener(componentListener);
        }

        sizeButton = findViewById(R.id.exo_size);
        if (sizeButton != null) {
            sizeButton.setOnClickListener(componentListener);
        }
        moreButton = findViewById(R.id.exo_more);
        if (moreButton != null) {
            moreButton.setOnClickListener(componentListener);
        }
        rewButton = findViewById(R.id.exo_rew);
        if (rewButton != null) {
            rewButton.setOnClickListener(componentListener);
        }
        ffwdButton = findViewById(R.id.exo_ffwd);
        if (ffwdButton != null) {
            ffwdButton.setOnClickListener(componentListener);
        }

        // The activity's intent must carry a "channel" extra, because setPlayer and the position
        // methods dereference channel.
        channel = activity.getIntent().getParcelableExtra("channel");
    }

    /**
     * Hides the controls and shows or hides the EPG overlay for the current channel.
     */
    void toggleEpgOverlay() {
        // Hides the controls first, then posts EpgOverlayRunnable after 200 ms and notifies
        // seekListener before touching the fragments.
        hide();
        postDelayed(new EpgOverlayRunnable(this), 200L);
        if (seekListener != null) {
            seekListener.onEpgOverlayToggle();
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Channel current = channel;
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        // An existing fragment in R.id.epg_overlay is shown or hidden by isHidden; if no fragment
        // exists, a PlayerEpgFragment for the current channel is put into that container. Either
        // way the fade animations set above apply.
        PlayerEpgFragment overlay = (PlayerEpgFragment) fragmentManager.findFragmentById(R.id.epg_overlay);
        if (overlay != null) {
            if (overlay.isHidden()) {
                transaction.show(overlay).commit();
            } else {
                transaction.hide(overlay).commit();
            }
        } else {
            transaction.replace(R.id.epg_overlay, PlayerEpgFragment.newInstance(current)).commit();
        }
    }

    @Override
    public final void setPlayer(final ExoPlayer player) {
        // Passing the same player again skips rebinding and the timeOffset recalculation.
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(componentListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(componentListener);
        }
        // For a live channel the offset is the value of tv.evrodor.utils.AppUtils.getCurrentTime() minus the EPG start in
        // millis; otherwise it is 0.
        this.timeOffset = channel.isLive() ? AppUtils.getCurrentTime() - channel.getEpgStartMillis() : 0L;
        updateAll();
    }

    @Override
    public final void setSeekListener(ControlListener listener) {
        seekListener = listener;
    }

    @Override
    public final void setVisibilityListener(final VisibilityListener listener) {
        visibilityListener = listener;
    }

    @Override
    public final void setShowTimeoutMs(final int timeoutMs) {
        showTimeoutMs = timeoutMs;
    }

    @Override
    public final void show() {
        // Only a transition from hidden notifies the listener and refreshes the views; repeated
        // calls just restart the hide timer.
        if (!isVisible()) {
            setVisibility(VISIBLE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(VISIBLE);
            }
            updateAll();
            requestPlayPauseFocus();
        }
        resetHideTimer();
    }

    @Override
    public final void hide() {
        if (isVisible()) {
            setVisibility(GONE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(GONE);
            }
            // Cancels any pending hide and clears the deadline, so a later reattach does not
            // schedule another one.
            removeCallbacks(hideRunnable);
            hideTimeMs = C.TIME_UNSET;
        }
    }

    @Override
    public final boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Records the deadline even while detached and posts it only when attached; onAttachedToWindow
     * posts whatever remains. A timeout of zero or less keeps the controls visible.
     */
    final void resetHideTimer() {
        removeCallbacks(hideRunnable);
        if (showTimeoutMs > 0) {
            hideTimeMs = SystemClock.uptimeMillis() + showTimeoutMs;
            if (attached) {
                postDelayed(hideRunnable, showTimeoutMs);
            }
        } else {
            hideTimeMs = C.TIME_UNSET;
        }
    }

    private void updateAll() {
        updatePlayButtons();
        updateNavigation();
        updateProgress();
    }

    final void updatePlayButtons() {
        // Does nothing while hidden or detached; show and onAttachedToWindow call updateAll to
        // catch up.
        if (!isVisible() || !attached) {
            return;
        }
        boolean requestPlayPauseFocus = false;
        boolean playing = player != null && player.getPlayWhenReady();
        if (playButton != null) {
            // If the focused button is about to become GONE, focus moves to the one that will be
            // visible. For example, when playback starts with the play button focused, the pause
            // button takes focus.
            requestPlayPauseFocus |= playing && playButton.isFocused();
            playButton.setVisibility(playing ? GONE : VISIBLE);
        }
        if (pauseButton != null) {
            requestPlayPauseFocus |= !playing && pauseButton.isFocused();
            pauseButton.setVisibility(playing ? VISIBLE : GONE);
        }
        if (requestPlayPauseFocus) {
            requestPlayPauseFocus();
        }
    }

    final void updateNavigation() {
        if (!isVisible() || !attached) {
            return;
        }
        Timeline timeline = player != null ? player.getCurrentTimeline() : null;
        boolean haveTimeline = timeline != null && !timeline.isEmpty();
        if (haveTimeline) {
            int windowIndex = player.getCurrentWindowIndex();
            timeline.getWindow(windowIndex, window);
            int periodIndex = player.getCurrentPeriodIndex();
            timeline.getPeriod(periodIndex, period);
            // Controls are hidden while an ad period is playing.
            if (period.isAd) {
                hide();
            }
        }

        // Archive seeking needs the channel flag and a program of nonzero length. Without it, the
        // seek buttons and the time bar are disabled, while the size and more buttons are always
        // enabled.
        hasArchive = channel.hasArchive() && (channel.getEpgStart() != channel.getEpgEnd());
        setButtonEnabled(true, sizeButton);
        setButtonEnabled(true, moreButton);
        setButtonEnabled(fastForwardMs > 0 && hasArchive, ffwdButton);
        setButtonEnabled(rewindMs > 0 && hasArchive, rewButton);
        progressView.setEnabled(hasArchive);
    }

    final void updateProgress() {
        // Only runs while attached and playing, and returns before reposting, so a paused view has
        // no pending tick until updateAll, setChannel or the runnable calls this again.
        if (!attached || player == null || !player.getPlayWhenReady()) {
            return;
        }

        long position = 0;
        long bufferedPosition = 0;
        long duration = 0;
        if (player != null) {
            position = computePositionMs();
            bufferedPosition = player.getBufferedPosition();
            duration = getWindowDurationMs();
        }
        // Once the position reaches the program's end, the activity is given the end time in EPG
        // seconds. For example, start 1000 and end 2800 give a duration of 1800000 ms and pass
        // 2800; this repeats on every tick while the position stays past the end.
        if (position >= duration) {
            activity.showProgramInfo(channel, channel.getEpgStart() + duration / 1000L);
        }
        if (durationView != null) {
            durationView.setText(Util.getStringForTime(formatBuilder, formatter, duration));
        }
        if (positionView != null && !seeking) {
            positionView.setText(Util.getStringForTime(formatBuilder, formatter, position));
        }
        if (progressView != null) {
            progressView.setPosition(position);
            progressView.setBufferedPosition(bufferedPosition);
            progressView.setDuration(duration);
        }

        // Removes the pending tick first, so at most one update is ever queued.
        removeCallbacks(updateProgressRunnable);
        int playbackState = player == null ? ExoPlayer.STATE_IDLE : player.getPlaybackState();
        if (playbackState != ExoPlayer.STATE_IDLE && playbackState != ExoPlayer.STATE_ENDED) {
            long delayMs;
            if (player.getPlayWhenReady() && playbackState == ExoPlayer.STATE_READY) {
                // Aligns the next tick just after the next whole second, skipping a second if that
                // is under 200 ms away. For example, position 12850 gives 150, which becomes 1150,
                // and position 12300 gives 700.
                delayMs = 1000 - (position % 1000);
                if (delayMs < 200) {
                    delayMs += 1000;
                }
            } else {
                // While buffering or not set to play, ticks once a second.
                delayMs = 1000;
            }
            postDelayed(updateProgressRunnable, delayMs);
        }
    }

    /**
     * Returns the duration of the current program in milliseconds.
     */
    final long getWindowDurationMs() {
        // EPG start and end are in seconds, so a 3600-second program gives 3600000 ms.
        return (channel.getEpgEnd() - channel.getEpgStart()) * 1000L;
    }

    /**
     * Computes the current position within the program.
     */
    final long computePositionMs() {
        // A zero-length program always reports position 0.
        if (channel.getEpgStart() == channel.getEpgEnd()) {
            return 0;
        }
        // Live position comes from tv.evrodor.utils.AppUtils.getCurrentTime() minus the EPG start in millis and ignores
        // the player's position.
        if (channel.isLive()) {
            return AppUtils.getCurrentTime() - channel.getEpgStartMillis();
        } else {
            long position = player.getCurrentPosition();

            Timeline timeline = player.getCurrentTimeline();
            if (!timeline.isEmpty()) {
                Timeline.Period period = timeline.getPeriod(player.getCurrentPeriodIndex(), this.period);
                long windowDuration = getWindowDurationMs();
                long windowOffset = period.getPositionInWindowMs();
                // The period's offset in its window is subtracted only when it is strictly between
                // 0 and the program duration. For example, a player position of 90000 with offset
                // 30000 gives 60000, and then timeOffset is added.
                if (windowOffset < windowDuration && windowOffset > 0) {
                    position -= windowOffset;
                }
            }
            return position + timeOffset;
        }
    }

    /**
     * Focuses whichever of play or pause updatePlayButtons makes visible for the current
     * playWhenReady.
     */
    private void requestPlayPauseFocus() {
        boolean playing = player != null && player.getPlayWhenReady();
        if (!playing && playButton != null) {
            playButton.requestFocus();
        } else if (playing && pauseButton != null) {
            pauseButton.requestFocus();
        }
    }

    /**
     * Disabled buttons stay visible, dimmed to 30% alpha.
     */
    private void setButtonEnabled(boolean enabled, View view) {
        if (view != null) {
            view.setEnabled(enabled);
            view.setAlpha(enabled ? 1f : 0.3f);
            view.setVisibility(VISIBLE);
        }
    }

    final void switchResizeMode() {
        if (seekListener != null) {
            // The grandparent view must be an ExoPlayerView; the new resize mode is shown as a
            // message that hides after 1000 ms.
            ExoPlayerView parent = (ExoPlayerView) getParent().getParent();
            seekListener.showMessage(parent.nextResizeMode());
            seekListener.hideMessage(1000);
        }
    }

    final void rewind() {
        if (rewindMs <= 0) {
            return;
        }
        // Each press cancels and reposts seekEndRunnable, then reports the shift and the target
        // time to seekListener.
        seekOffset -= 30000L;
        seekOffset = Math.max(-3600000L, seekOffset);
        removeCallbacks(seekEndRunnable);
        postDelayed(seekEndRunnable, 1500L);
        String shift = AppUtils.formatTimeShift(seekOffset);
        // The displayed target is clamped at 0: with timeOffset 0, the player at 20000 and
        // seekOffset -30000, the sum is -10000 and 0:00 is shown.
        String position = Util.getStringForTime(this.formatBuilder, formatter, Math.max(timeOffset + player.getCurrentPosition() + seekOffset, 0L));
        if (seekListener != null) {
            seekListener.onSeek(shift, position);
        }
    }

    final void fastForward() {
        if (fastForwardMs <= 0) {
            return;
        }
        seekOffset += 30000L;
        seekOffset = Math.min(3600000L, seekOffset);
        removeCallbacks(seekEndRunnable);
        postDelayed(seekEndRunnable, 1500L);
        String shift = AppUtils.formatTimeShift(seekOffset);
        // The displayed target is capped at the program duration.
        String position = Util.getStringForTime(formatBuilder, formatter, Math.min(timeOffset + player.getCurrentPosition() + seekOffset, getWindowDurationMs()));
        if (seekListener != null) {
            seekListener.onSeek(shift, position);
        }
    }

    /**
     * Seeks to a position in milliseconds from the program start by requesting the stream at that time.
     *
     * @param positionMs The seek position.
     */
    public final void seekTo(final long positionMs) {
        // Pauses through controller before storing the position and requesting a new stream.
        controller.dispatchSetPlayWhenReady(player, false);
        seekPosition = positionMs;
        // Converts ms to EPG seconds with integer division: start 1000 and positionMs 90500 give
        // 1090, so the sub-second part is dropped.
        long time = channel.getEpgStart() + positionMs / 1000L;
        activity.requestChannelUrl(channel, time);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Restores the hide timer saved while detached; if the deadline has already passed, the
        // controls hide immediately.
        if (hideTimeMs != C.TIME_UNSET) {
            long delayMs = hideTimeMs - SystemClock.uptimeMillis();
            if (delayMs <= 0) {
                hide();
            } else {
                postDelayed(hideRunnable, delayMs);
            }
        }
        updateAll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Cancels both runnables so none of them run on a detached view; attached being false also
        // stops updateProgress and the update methods.
        removeCallbacks(updateProgressRunnable);
        removeCallbacks(hideRunnable);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While keys are locked, every key returns false without reaching the children or showing
        // the controls.
        if (keysLocked) {
            return false;
        }
        boolean handled = false;
        // Own handling comes first and children see the event only if it was not handled; any
        // handled event shows the controls and restarts the hide timer.
        if (handleKeyEvent(event) || super.dispatchKeyEvent(event)) {
            handled = true;
        }
        if (handled) {
            show();
        }
        return handled;
    }

    /**
     * Called to process key events.
     *
     * @param event The key event to be processed.
     * @return True if the event was processed, false otherwise.
     */
    @Override
    public final boolean handleKeyEvent(final KeyEvent event) {
        boolean handled = false;
        final int keyCode = event.getKeyCode();
        // Only the listed keys, and only with a player set, are considered; every other key
        // returns false here.
        if (player != null
                && (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
                        || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND
                        || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                        || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                        || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE
                        || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT
                        || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS
                        || keyCode == KeyEvent.KEYCODE_TV_ZOOM_MODE
                        || keyCode == KeyEvent.KEYCODE_MANNER_MODE
                        || keyCode == KeyEvent.KEYCODE_ZOOM_IN
                        || keyCode == KeyEvent.KEYCODE_ZOOM_OUT
                        || keyCode == KeyEvent.KEYCODE_PAGE_UP
                        || keyCode == KeyEvent.KEYCODE_PAGE_DOWN
                        || (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
                        || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                        || keyCode == KeyEvent.KEYCODE_ENTER)) {
            // Center and enter act only on key down while the controls are GONE, where they click
            // moreButton; when the controls are visible they return false so the focused child can
            // take them.
            if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
                keys:
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_0:
                    case KeyEvent.KEYCODE_1:
                    case KeyEvent.KEYCODE_2:
                    case KeyEvent.KEYCODE_3:
                    case KeyEvent.KEYCODE_4:
                    case KeyEvent.KEYCODE_5:
                    case KeyEvent.KEYCODE_6:
                    case KeyEvent.KEYCODE_7:
                    case KeyEvent.KEYCODE_8:
                    case KeyEvent.KEYCODE_9:
                    case KeyEvent.KEYCODE_PAGE_UP:
                    case KeyEvent.KEYCODE_PAGE_DOWN:
                        // Digits and page keys are forwarded to seekListener on key down, and this
                        // is the only branch besides center and enter that reports handled.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            seekListener.onKeyEvent(event);
                            handled = true;
                        }
                        break;
                    default:
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            switch (keyCode) {
                                case KeyEvent.KEYCODE_MENU:
                                    moreButton.performClick();
                                    break;
                                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                                // Toggles playWhenReady through controller. Resuming then calls
                                // seekTo with the saved position, which itself dispatches a pause
                                // and requests the stream at that time; pausing records the
                                // current position.
                                case KeyEvent.KEYCODE_MANNER_MODE: {
                                    boolean playWhenReady = player.getPlayWhenReady();
                                    controller.dispatchSetPlayWhenReady(player, !playWhenReady);
                                    if (!playWhenReady) {
                                        seekTo(seekPosition);
                                    } else {
                                        seekPosition = computePositionMs();
                                    }
                                    break;
                                }
                                case KeyEvent.KEYCODE_MEDIA_REWIND:
                                    // Seek keys do not re-show the controls.
                                    rewind();
                                    break keys;
                                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                                    fastForward();
                                    break keys;
                                case KeyEvent.KEYCODE_MEDIA_PLAY:
                                    // Same resume path as the toggle: seekTo pauses again and
                                    // requests the stream at seekPosition.
                                    controller.dispatchSetPlayWhenReady(player, true);
                                    seekTo(seekPosition);
                                    break;
                                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                                    controller.dispatchSetPlayWhenReady(player, false);
                                    seekPosition = computePositionMs();
                                    break;
                                case KeyEvent.KEYCODE_ZOOM_IN:
                                    if (seekListener != null) {
                                        ExoPlayerView parent = (ExoPlayerView) getParent().getParent();
                                        seekListener.showMessage(parent.nextResizeMode());
                                        seekListener.hideMessage(1000);
                                    }
                                    break;
                                case KeyEvent.KEYCODE_ZOOM_OUT:
                                    if (seekListener != null) {
                                        ExoPlayerView parent = (ExoPlayerView) getParent().getParent();
                                        seekListener.showMessage(parent.previousResizeMode());
                                        seekListener.hideMessage(1000);
                                    }
                                    break;
                                case KeyEvent.KEYCODE_TV_ZOOM_MODE:
                                    switchResizeMode();
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Runs for both key down and key up, so these keys show the controls while
                        // handled stays false.
                        show();
                        break;
                }
            } else if (event.getAction() == KeyEvent.ACTION_DOWN && getVisibility() == GONE) {
                moreButton.performClick();
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public final void play() {
        controller.dispatchSetPlayWhenReady(player, true);
    }

    @Override
    public final void setChannel(final Channel channel, long epg) {
        this.channel = channel;
        controller.dispatchSetPlayWhenReady(player, true);
        // epg is in seconds; subtracting the current player position makes computePositionMs
        // return epg*1000 at this moment.
        timeOffset = epg * 1000;
        timeOffset -= player.getCurrentPosition();
        seekPosition = 0;
        updateProgress();
    }

    @Override
    public final long getSavedPositionTime() {
        // Converts the saved ms position back to EPG seconds in the same way as seekTo.
        return channel.getEpgStart() + seekPosition / 1000L;
    }

    @Override
    public final void savePosition() {
        seekPosition = computePositionMs();
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final void setKeysLocked(boolean locked) {
        // While true, dispatchKeyEvent drops every key.
        keysLocked = locked;
    }

    @Override
    public final long getDuration() {
        return getWindowDurationMs();
    }

    @Override
    public final long getPosition() {
        return computePositionMs();
    }

    @Override
    public final void seek(long position) {
        seekTo(position);
    }

    @Override
    public final boolean hasArchive() {
        // Returns the value cached by the last updateNavigation run, not a fresh check.
        return hasArchive;
    }
}
