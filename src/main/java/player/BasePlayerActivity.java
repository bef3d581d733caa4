/*
 * Turns swipes on the player into volume, brightness and seek changes, and shows a short-lived
 * text overlay with a progress bar for them. onTouchEvent first offers each event to a lazily
 * created gesture detector, which handles taps. Otherwise it compares the movement since the last
 * recorded point and locks the gesture into one mode until the finger lifts. Subclasses must
 * assign handler, audioManager, maxVolume, shortSide, playerView and the overlay views before
 * touches arrive, and override scheduleHide to actually hide the overlay.
 */
package player;

import android.media.AudioManager;
import android.os.Handler;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import exo.ui.ExoPlayerView;

import tv.chitram.mobile.R;
import tv.evrodor.utils.AppUtils;

public abstract class BasePlayerActivity extends AppCompatActivity {

	private float startY;
	private float startVolume;

	private GestureDetectorCompat gestureDetector;
	/**
	 * 0 means no gesture yet, 1 volume, 2 brightness and 4 seek. Once set, the other actions are
	 * ignored until the finger lifts.
	 */
	private int gestureMode = 0;
	/**
	 * -1 means no ACTION_DOWN has been recorded, so deltas are treated as 0.
	 */
	private float lastY = -1, lastX = -1;
	protected DisplayMetrics displayMetrics;
	// Handler used to hide the overlay
	protected Handler handler;

	protected AudioManager audioManager;
    protected int shortSide;
	protected int longSide;
	protected int maxVolume;
	/**
	 * Stays true until initBrightness succeeds once, so the window brightness is initialised only
	 * on the first brightness swipe.
	 */
	private boolean brightnessEnabled = true;

	protected ExoPlayerView playerView;

	// Info layout
	protected View overlayInfoView;
	protected TextView overlayText;
	protected View verticalBar;
	protected View verticalBarProgress;

	protected final Runnable hideOverlayTask = new HideOverlayTask(this);
	private GestureDetector.SimpleOnGestureListener tapListener = new TapGestureListener(this);

	public BasePlayerActivity() {
		this.displayMetrics = new DisplayMetrics();
	}

	protected void scheduleHide(int overlayTimeout) {
	}

	public boolean onTouchEvent(MotionEvent event)  {

		if (gestureDetector == null) {
			gestureDetector = new GestureDetectorCompat(this, tapListener);
			gestureDetector.setOnDoubleTapListener(tapListener);
		}

		if ((gestureDetector != null) && gestureDetector.onTouchEvent(event)) {
			// Use the given MotionEvent
		} else {

			float dy, dx;
			if ((lastX != -1) && (lastY != -1)){
				dy = event.getRawY() - lastY;
				dx = event.getRawX() - lastX;
			} else {
				dy = 0;
				dx = 0;
			}

			// A ratio above 2 means a mostly vertical move. Equal zero deltas give NaN, which
			// fails that test and goes to the seek path.
			float gradient = Math.abs(dy / dx);

			// The horizontal distance is converted to centimetres. In seek mode lastX is not
			// updated, so this is the total distance since the finger went down.
			float dxCms =  dx / displayMetrics.xdpi * 2.54f;
			// Vertical drift in inches slows the seek. With no drift the value is 1, and with one
			// inch of drift it is 2 × 1.5 = 3, dividing the seek step by 3.
			float velocity = Math.max(1f, (2 * (0.5f + Math.abs(startY - event.getRawY()) / displayMetrics.xdpi)));

			switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:
					startY = event.getRawY();
					lastY = startY;
					startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					gestureMode = 0;
					lastX = event.getRawX();
					break;

				case MotionEvent.ACTION_MOVE:
					if (gestureMode == 4 || !(gradient > 2)) {
						seekByGesture(Math.round(velocity), dxCms, false); // mostly horizontal swipe: seek
					} else if (Math.abs(dy / shortSide) < 0.05) {
						return false;
					} else {
						lastY = event.getRawY(); //for progressive volume change
						lastX = event.getRawX(); //for further change brightness
						// The right 4/7 of the screen changes volume and the left 4/7 changes
						// brightness. In the overlapping middle band, the first mode to be set
						// wins.
						if ((int) lastX > displayMetrics.widthPixels * 3 / 7f) { // right part of the screen changes volume
							if ((gestureMode == 0) || (gestureMode == 1)) {
								// An upward swipe over the full screen height raises the volume by
								// maxVolume steps. For example, with a maxVolume of 15 and a
								// height of 1920, 128 px up adds 1.0.
								float delta = -dy / displayMetrics.heightPixels * maxVolume;
								startVolume += delta;
								int vol = (int) Math.min(Math.max(startVolume, 0), maxVolume);
								if (delta != 0f) {
									audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
									// If the silent set did not take effect, the volume is set
									// again with the system volume UI shown.
									if (vol != audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) {
										audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, AudioManager.FLAG_SHOW_UI);
									}
									gestureMode = 1;
									vol = vol * 100 / maxVolume;
									showVolumeOverlay(getString(R.string.volume) + '\n' + Integer.toString(vol) + '%', 1000, vol);
								}
							}
							scheduleHide(1000);
						}
						if ((int) lastX < displayMetrics.widthPixels * 4 / 7f) { // left part of the screen changes brightness
							if ((gestureMode == 0) || (gestureMode == 2)) {
								if (brightnessEnabled) {
									initBrightness();
								}
								gestureMode = 2;
								// An upward swipe over the short side adds up to 1.0 to the
								// brightness, and the result is clamped to between 0.01 and 1.
								float brightness = Math.min(Math.max(-dy / shortSide + getWindow().getAttributes().screenBrightness, 0.01f), 1f);
								WindowManager.LayoutParams params = getWindow().getAttributes();
								params.screenBrightness = brightness;
								getWindow().setAttributes(params);
								brightness = Math.round(brightness * 100f);
								showVolumeOverlay(getString(R.string.brightness) + '\n' + (int) brightness + '%', 1000, (int) brightness);
							}
							scheduleHide(1000);
						}
					}
					break;

				case MotionEvent.ACTION_UP:
					// Move events only preview the seek. The actual seek happens here, when the
					// finger lifts, if a seek gesture was active.
					if (gestureMode == 4) {
						seekByGesture(Math.round(velocity), dxCms, true);
					}
					lastX = -1;
					lastY = -1;
					break;
			}

			if (gestureMode == 0) {
				return false;
			}
		}

		return true;
	}

	private void seekByGesture(int velocity, float dx, boolean seek) {
		if (velocity == 0) {
			velocity = 1;
		}

        // A seek starts only after at least 1 cm of horizontal movement and only on a seekable
        // stream. It is also refused once volume or brightness has claimed the gesture.
        if (!(Math.abs(dx) < 1) && playerView.isSeekable() && ((gestureMode == 0) || (gestureMode == 4))) {
			gestureMode = 4;
			long len = playerView.getDuration();
			long pos = playerView.getCurrentPosition();
			// The step is 3 s plus a fourth-power term, divided by the velocity. For example, 4 cm
			// at velocity 1 gives 3000 + 600000 × 0.5⁴ = 40500 ms.
			int change = (int)(Math.signum(dx) * (3000.0 + 600000.0 * Math.pow(dx/8.0f, 4)) / velocity);

			// The change is clamped so the target stays between 0 and the duration.
			if ((change > 0) && (change + pos > len)) {
				change = (int)(len - pos);
			}

			if ((change < 0) && (change + pos < 0)) {
				change = (int) -pos;
			}

			if (seek && (len > 0)) {
				playerView.seekTo(pos + change);
			}

			if (len > 0) {
				// The overlay shows the signed change and the target time. When velocity is above
				// 1 it also shows the slowdown factor, for example " x0.3" for a velocity of 3.
				showOverlay(String.format("%s%s (%s)%s", change >= 0 ? "+" : "", AppUtils.formatTime(change), AppUtils.formatTime(pos + change), velocity > 1 ? String.format(" x%.1g", 1.0 / velocity) : ""), 1000);
			} else {
				showOverlay(getString(R.string.unseekable_stream), 1000);
			}
		}
	}

	private void initBrightness() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		float brightness = 0.6f;
		// Starts from the window's own brightness override if there is one, and from 0.6
		// otherwise.
		if (params.screenBrightness != WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
			brightness = params.screenBrightness;
		}
		try {
			// In automatic system brightness mode, the system setting is switched to manual. That
			// requires the write-settings permission, which is requested with code 43, and the
			// method returns with brightnessEnabled still true so the next swipe tries again.
			if (android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE) == android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
				if (!AppUtils.canWriteSettings(this)) {
					if (!AppUtils.canWriteSettings(this))
						AppUtils.requestWriteSettings(BasePlayerActivity.this, 43);
					return; // setting not applied: need permissions
				}
				android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
			} else if (brightness == 0.6f) {
				// In manual mode with no window override, the system brightness on the 0–255 scale
				// is converted to a window value between 0 and 1.
				brightness = (float) android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS) / 255;
			}
		} catch (android.provider.Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		params.screenBrightness = brightness;
		getWindow().setAttributes(params);
		brightnessEnabled = false;
	}
	private void showVolumeOverlay(String message, int hide, int volume) {

		showOverlay(message, 1000);

		if (verticalBarProgress != null) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) verticalBarProgress.getLayoutParams();
			// The progress child's layout weight is set to the percentage, so its share of the bar
			// reflects the value from 0 to 100.
			params.weight = volume;
			verticalBarProgress.setLayoutParams(params);
			verticalBar.setVisibility(View.VISIBLE);
		}
	}
	protected final void showOverlay(String text, int duration) {
		tv.evrodor.utils.AppUtils.setVisibility(verticalBar, View.GONE);
		tv.evrodor.utils.AppUtils.setVisibility(overlayInfoView, View.VISIBLE);
		overlayText.setText(text);
		// The previous hide is cancelled before a new one is scheduled, so rapid updates keep the
		// overlay visible.
		handler.removeCallbacks(hideOverlayTask);
		scheduleHide(duration);
	}

}
