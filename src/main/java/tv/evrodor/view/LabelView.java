/*
 * Draws one line of text, with size and color read from XML attributes, and sizes itself to that
 * text. The constructor sets defaults and then overrides them from styled attributes. onMeasure
 * takes the width from the text's advance and the height from the font's ascent and descent, and
 * it stores the ascent. onDraw uses that stored ascent to place the baseline, so drawing relies on
 * an earlier measure pass.
 */
package tv.evrodor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import tv.chitram.mobile.R;

public class LabelView extends View {

    private Paint textPaint = new Paint();
    private String text = "";
    private int ascent;

    public LabelView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        if (getResources() != null) {
            // Default size is 12 dp in pixels, e.g. density 2.0 gives 24 px; it is replaced below
            // only when the attribute gives a positive size.
            textPaint.setTextSize(12 * getResources().getDisplayMetrics().density); // Set a default
        }
        textPaint.setColor(Color.WHITE);
        // Padding is in raw pixels, not scaled by density, and counts toward both the measured
        // size and the text position.
        setPadding(3, 3, 3, 3);
        // The colour is white if absent; the array is recycled once all three are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelView);
        CharSequence text = a.getString(R.styleable.LabelView_labelText);
        if (text != null) {
            this.text = text.toString();
            requestLayout();
            invalidate();
        }
        final int textColor = a.getColor(R.styleable.LabelView_labelTextColor, Color.WHITE);
        textPaint.setColor(textColor);
        invalidate();
        // A result of 0 means no usable size attribute, so the density-based default stays.
        final int textSize = a.getDimensionPixelOffset(R.styleable.LabelView_labelTextSize, 0);
        if (textSize > 0) {
            textPaint.setTextSize(textSize);
            requestLayout();
            invalidate();
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired width is calculated from the text bounds.

        // Respect the width measure specs
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            // Use width size
        } else {
            // Desired width is the text advance plus horizontal padding, e.g. 50 px of text with 3
            // px on each side gives 56.
            int width = (int)textPaint.measureText(text) + getPaddingLeft() + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) {

                // Pick the desired width if it is less than the available size,
                // the available size if the desired width is greater
                widthSize = Math.min(width, widthSize);
            } else { // MeasureSpec.UNSPECIFIED
                // Pick the desired width
                widthSize = width;
            }
        }

        // Respect the height measure specs
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Ascent is negative because it lies above the baseline, so -ascent is the distance from
        // the top to the baseline; it is kept for onDraw.
        ascent = (int)textPaint.ascent();
        if (heightMode == MeasureSpec.EXACTLY) {
            // Use height size
        } else {
            // Desired height is the whole font line: ascent magnitude plus descent plus vertical
            // padding, e.g. 11 + 3 + 6 = 20.
            int height = (int)(-ascent + textPaint.descent()) + getPaddingTop() + getPaddingBottom();

            if (heightMode == MeasureSpec.AT_MOST) {

                // Pick the desired height if it is less than the available size,
                // the available size if the desired height is greater
                heightSize = Math.min(height, heightSize);
            } else { // MeasureSpec.UNSPECIFIED
                // Pick the desired height
                heightSize = height;
            }
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = (int)textPaint.measureText(text) + getPaddingLeft() + getPaddingRight();
        int height = getHeight();
        int horizontalAlign;
        if (width < getMeasuredWidth()) {
            horizontalAlign = (getMeasuredWidth() - width) / 2;
        } else {
            horizontalAlign = 0;
        }
        // Text is drawn left-aligned at the left padding, with the baseline pushed down by the
        // ascent so the tallest glyphs sit just under the top padding.
        canvas.drawText(text, getPaddingLeft(), -ascent + getPaddingTop(), textPaint);
    }

}
