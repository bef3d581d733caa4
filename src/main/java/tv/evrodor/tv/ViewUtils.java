/*
 * Static view helpers: converting dp to pixels by screen density, and recoloring a
 * GradientDrawable.
 */
package tv.evrodor.tv;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public final class ViewUtils
{
  private static DecimalFormat twoDigitFormat;

  static
  {
    new StringBuilder();
    twoDigitFormat = (DecimalFormat)NumberFormat.getInstance(Locale.US);
    twoDigitFormat.applyPattern("00");
  }

  public static int dpToPx(int paramInt, Context paramContext)
  {
    // Rounds density times dp, so 5 dp at density 1.5 gives round(7.5) = 8 px.
    return Math.round(paramContext.getResources().getDisplayMetrics().density * paramInt);
  }

  public static Drawable setDrawableColor(Drawable paramDrawable, int paramInt)
  {
    // mutate gives this drawable its own state, so the color change does not reach other drawables
    // loaded from the same resource. The cast requires a GradientDrawable.
    GradientDrawable localGradientDrawable = (GradientDrawable)paramDrawable.mutate();
    localGradientDrawable.setColor(paramInt);
    return localGradientDrawable;
  }
}
