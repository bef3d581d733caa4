/*
 * Text span that indents only the first lines of a paragraph. The layout asks
 * getLeadingMarginLineCount how many lines get the margin, and getLeadingMargin gives the margin
 * for those lines and zero for the rest. Nothing is drawn in the margin.
 */
package tv.evrodor.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public final class IndentSpan implements LeadingMarginSpan.LeadingMarginSpan2 {

    private int margin;
    private int lineCount;

    /**
     * Constructor
     *
     * @param margin - amount of margin indent
     */
    public IndentSpan(int amountOfLines, int margin) {
        this.margin = margin;
        this.lineCount = amountOfLines;
    }

    @Override
    public final int getLeadingMargin(boolean first) {
        // first is true for the lines counted by getLeadingMarginLineCount; e.g. lineCount 3 with
        // margin 40 indents three lines by 40 px.
        return first ? margin : 0;
    }

    @Override
    public final void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
    }

    @Override
    public final int getLeadingMarginLineCount() {
        return lineCount;
    }
}
