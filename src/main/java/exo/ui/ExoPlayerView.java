/*
 * The player screen's video view (R.id.player_view): a video surface and, above it in a frame, the control bar:
 * PlaybackChannelControlView inside player.PlayerActivity (it reads the channel from that activity), otherwise
 * PlaybackVodControlView. The control bar is this view's grandchild, as its resize calls expect. It passes the
 * bar's messages and keys to the activity's PlayerInputListener and its visibility to the PlayerControlsListener.
 */
package exo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

import player.PlayerActivity;
import tv.chitram.mobile.R;
import tv.evrodor.entities.Channel;

public class ExoPlayerView extends FrameLayout {

    private static final int[] RESIZE_MODE_NAMES = {R.string.resize_fit, R.string.resize_fill, R.string.resize_zoom};
    private static final float[] RESIZE_MODE_SCALES = {1f, 1.15f, 1.33f};

    private final SurfaceView surfaceView;
    private final PlaybackControl controller;
    private PlayerInputListener inputListener;
    private PlayerControlsListener controlsListener;
    private boolean controlsEnabled = true;
    private int resizeMode;

    public ExoPlayerView(Context context) {
        this(context, null);
    }

    public ExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        FrameLayout controllerFrame = new FrameLayout(context);
        addView(controllerFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller = context instanceof PlayerActivity ? new PlaybackChannelControlView(context, null)
                : new PlaybackVodControlView(context, null);
        controllerFrame.addView(controller.getView(),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ControlEvents events = new ControlEvents();
        controller.setSeekListener(events);
        controller.setVisibilityListener(events);
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    public void setInputListener(PlayerInputListener listener) {
        inputListener = listener;
    }

    public void setControlsListener(PlayerControlsListener listener) {
        controlsListener = listener;
    }

    public void setPlayer(SimpleExoPlayer player) {
        player.setVideoSurfaceView(surfaceView);
        controller.setPlayer(player);
    }

    /**
     * Sets the channel (and the EPG time, in seconds, it plays from) that the channel control bar measures against.
     */
    public void setChannel(Channel channel, long epgSeconds) {
        controller.setChannel(channel, epgSeconds);
    }

    /** While disabled the control bar is hidden and takes no keys, so they reach the EPG overlay. */
    public void setControlsEnabled(boolean enabled) {
        controlsEnabled = enabled;
        controller.setKeysLocked(!enabled);
        if (!enabled) {
            controller.hide();
        }
    }

    /** Keeps the current position, so that getPlaybackTime can resume from it. */
    public void clearPlayback() {
        controller.savePosition();
    }

    /** The EPG time (seconds) to resume from; 0 or less means live. */
    public long getPlaybackTime() {
        return controller.getSavedPositionTime();
    }

    /** Direction keys bring the hidden control bar up. */
    public void onKeyEvent(KeyEvent event) {
        if (controlsEnabled && event.getAction() == KeyEvent.ACTION_DOWN && !controller.isVisible()) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    controller.show();
                    break;
                default:
                    break;
            }
        }
    }

    /** Media keys that the focused views left: to the control bar, unless it has the focus (then it saw them). */
    public boolean dispatchMediaKeyEvent(KeyEvent event) {
        return controlsEnabled && !controller.getView().hasFocus() && controller.handleKeyEvent(event);
    }

    public void toggleController() {
        if (!controlsEnabled) {
            return;
        }
        if (controller.isVisible()) {
            controller.hide();
        } else {
            controller.show();
        }
    }

    public void showController() {
        if (controlsEnabled) {
            controller.show();
        }
    }

    public boolean isSeekable() {
        return controller.hasArchive();
    }

    public long getDuration() {
        return controller.getDuration();
    }

    public long getCurrentPosition() {
        return controller.getPosition();
    }

    public void seekTo(long position) {
        controller.seek(position);
    }

    public String nextResizeMode() {
        return setResizeMode((resizeMode + 1) % RESIZE_MODE_NAMES.length);
    }

    public String previousResizeMode() {
        return setResizeMode((resizeMode + RESIZE_MODE_NAMES.length - 1) % RESIZE_MODE_NAMES.length);
    }

    private String setResizeMode(int mode) {
        resizeMode = mode;
        surfaceView.setScaleX(RESIZE_MODE_SCALES[mode]);
        surfaceView.setScaleY(RESIZE_MODE_SCALES[mode]);
        return getContext().getString(RESIZE_MODE_NAMES[mode]);
    }

    /** The control bar's messages, keys and visibility, passed on to the activity. */
    private final class ControlEvents implements ControlListener, VisibilityListener {

        @Override
        public void onEpgOverlayToggle() {
            if (inputListener != null) {
                inputListener.hideControls();
            }
        }

        @Override
        public void showMessage(String message) {
            if (inputListener != null) {
                inputListener.showInfoText(message);
            }
        }

        @Override
        public void hideMessage(int delayMs) {
            if (inputListener != null) {
                inputListener.scheduleHide(delayMs);
            }
        }

        @Override
        public void onSeek(String shift, String position) {
            if (inputListener != null) {
                inputListener.showChannelChange(shift, position);
            }
        }

        @Override
        public void onKeyEvent(KeyEvent event) {
            if (inputListener != null) {
                inputListener.handleChannelKey(event);
            }
        }

        @Override
        public void onVisibilityChange(int visibility) {
            if (controlsListener != null) {
                controlsListener.onControlsVisibilityChanged(visibility);
            }
        }
    }
}
