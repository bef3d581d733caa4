/*
 * Holds one day row: a weekday name and a day number whose colors and background show whether the
 * row is selected. bind fills both texts from the date in the app locale, resets the row to
 * unselected and installs a click listener that carries the date. The click path then uses the
 * stored selection and date listeners. Colors are taken once from DayColors when the holder is
 * created.
 */
package tv.evrodor.view.date;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.joda.time.LocalDate;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;

final class DayViewHolder extends RecyclerView.ViewHolder {

    private TextView dayName;
    private TextView dayValue;
    private Drawable selectedDrawable;
    private Drawable drawable;
    private int selectedTextColor;
    private int selectedValueColor;
    private int textColor;

    /**
     * Both listeners are package-visible because DayClickListener reads them on click;
     * selectionListener is replaced on every bind.
     */
    SelectionListener selectionListener;
    DateSelectedListener listener;

    public DayViewHolder(DayColors colors, View itemView, DateSelectedListener listener) {
        super(itemView);
        dayName = (TextView) itemView.findViewById(R.id.day_name);
        dayValue = (TextView) itemView.findViewById(R.id.day_value);

        selectedValueColor = colors.getSelectedValueColor();
        textColor = colors.getTextColor();
        selectedDrawable = colors.getSelectedDrawable();
        drawable = colors.getBaseDrawable();
        selectedTextColor = colors.getSelectedTextColor();
        this.listener = listener;
    }

    public final void setSelected(boolean selection) {
        // The weekday name uses the selected text color, while the day number uses a separate
        // selected value color and has the circle drawable swapped behind it.
        dayName.setTextColor(selection ? selectedTextColor : textColor);
        dayValue.setTextColor(selection ? selectedValueColor : textColor);
        dayValue.setBackgroundDrawable(selection ? selectedDrawable : drawable);
    }

    public final void bind(LocalDate date, SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
        this.selectionListener.setSelected(false);
        // Every bind starts unselected; afterward the adapter applies the highlight again for the
        // selected position.
        setSelected(false);
        dayName.setText(date.toString("EEE", KartinaApp.getLocale()));
        dayValue.setText(date.toString("dd", KartinaApp.getLocale()));
        // A new listener is set on each bind so that a recycled holder's click carries its current
        // date.
        dayValue.getRootView().setOnClickListener(new DayClickListener(this, date));
    }

}
