/*
 * Converts a value in density-independent pixels to screen pixels through
 * TypedValue.applyDimension, using the given context's display metrics.
 */
package tv.evrodor.utils;

import android.content.Context;
import android.util.TypedValue;

public enum DimensionUnit {
    DP(TypedValue.COMPLEX_UNIT_DIP);

    private final int unit;

    DimensionUnit(int unit) {
        this.unit = unit;
    }

    public float toPixels(float value, Context context) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }
}
