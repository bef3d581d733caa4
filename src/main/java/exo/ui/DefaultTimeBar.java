/*
 * The control bar's seek bar: a plain horizontal bar (buffered and played parts) that reports drags as scrubs.
 */
package exo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Paints three bars centred vertically, each 4 pixels tall, and turns a drag across its width into
 * scrub start, move and stop calls on one listener.
 */
public class DefaultTimeBar extends View implements TimeBar {

    /**
     * Background, buffered and played parts are painted in that order, so the played part lies on
     * top.
     */
    private final Paint backgroundPaint = new Paint();
    private final Paint bufferedPaint = new Paint();
    private final Paint playedPaint = new Paint();
    private OnScrubListener listener;
    private long position;
    private long bufferedPosition;
    private long duration;
    /**
     * True from an ACTION_DOWN until the matching up or cancel; moves and stops outside a scrub
     * are not reported.
     */
    private boolean scrubbing;

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(0x33FFFFFF);
        bufferedPaint.setColor(0xCCFFFFFF);
        playedPaint.setColor(0xFFFFA11A);
    }

    @Override
    public void setListener(OnScrubListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPosition(long position) {
        this.position = position;
        // Each setter only stores its value and invalidates, so onDraw picks up all three values
        // on the next pass.
        invalidate();
    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
        invalidate();
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // For a height of 40, top is 18 and the bar spans 18 to 22.
        int top = getHeight() / 2 - 2;
        int left = getPaddingLeft();
        canvas.drawRect(left, top, left + width, top + 4, backgroundPaint);
        // With no known duration only the background is drawn, which also avoids dividing by zero.
        if (duration > 0) {
            // Width 300 with 45000 ms buffered of 90000 ms gives 300 * 45000 / 90000 = 150 pixels;
            // buffered time past the duration is capped, and the product is computed as a long.
            canvas.drawRect(left, top, left + width * Math.min(bufferedPosition, duration) / duration, top + 4,
                    bufferedPaint);
            // Negative positions are clamped to 0, so the played part never reaches left of the
            // start.
            canvas.drawRect(left, top, left + width * Math.min(Math.max(position, 0), duration) / duration, top + 4,
                    playedPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go elsewhere when the bar is disabled, has no duration or
        // has no listener.
        if (!isEnabled() || duration <= 0 || listener == null) {
            return false;
        }
        // Width is at least 1, so the division below cannot be by zero before layout.
        int width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        // Maps x to a time clamped to 0..duration: padding 10, width 300, duration 60000 ms and x
        // = 160 give 150 * 60000 / 300 = 30000 ms.
        long target = Math.max(0, Math.min(duration, (long) ((event.getX() - getPaddingLeft()) * duration / width)));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scrubbing = true;
                listener.onScrubStart(this);
                listener.onScrubMove(this, target);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrubbing) {
                    listener.onScrubMove(this, target);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrubbing) {
                    scrubbing = false;
                    // The cancel flag is true only for ACTION_CANCEL, and the listener then skips
                    // the seek.
                    listener.onScrubStop(this, target, event.getAction() == MotionEvent.ACTION_CANCEL);
                }
                return true;
            default:
                return false;
        }
    }
}
