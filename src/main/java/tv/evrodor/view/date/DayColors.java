package tv.evrodor.view.date;

import android.graphics.drawable.Drawable;

/**
 * Colours of the day list. A selected day's number sits on the selected circle in the selected text
 * colour; its weekday name takes the selected colour.
 */
final class DayColors {
    private final int selectedColor;
    private final int baseColor;
    private final int selectedTextColor;
    private final int textColor;
    private final Drawable baseDrawable;
    private final Drawable selectedDrawable;

    DayColors(int selectedColor, int baseColor, int selectedTextColor, int textColor,
              Drawable baseDrawable, Drawable selectedDrawable) {
        this.selectedColor = selectedColor;
        this.baseColor = baseColor;
        this.selectedTextColor = selectedTextColor;
        this.textColor = textColor;
        this.baseDrawable = baseDrawable;
        this.selectedDrawable = selectedDrawable;
    }

    int getSelectedTextColor() {
        return selectedColor;
    }

    int getSelectedValueColor() {
        return selectedTextColor;
    }

    int getTextColor() {
        return textColor;
    }

    Drawable getBaseDrawable() {
        return baseDrawable;
    }

    Drawable getSelectedDrawable() {
        return selectedDrawable;
    }
}
