/*
 * Compound view that shows a month label, a full selected-date label and a horizontal list of
 * days. The constructor inflates the layout, reads colors and visibility flags from styled
 * attributes, builds a shared DayColors, and wires a DayListAdapter that reports back here as both
 * month listener and date listener. Picking a day updates the full-date label and forwards the
 * date to the registered DateChangeListener, while binding rows updates the month label. The day
 * list is shown only while this view has focus.
 */
package tv.evrodor.view.date;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.LocalDate;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.tv.ViewUtils;

public class DayScrollDatePicker extends LinearLayout implements DateSelectedListener, MonthListener {

    private DateChangeListener dateChangeListener;
    private TextView monthText;
    private TextView fullDateText;
    private DateRecyclerView recyclerView;

    private DayListAdapter adapter;

    private DayColors dayColors;
    private boolean showMonth;
    private boolean showFullDate;
    private int defaultTextColor;

    public DayScrollDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.date_picker_scroll_day, this, true);
        monthText = (TextView) findViewById(R.id.date_picker_scroll_day_month);
        fullDateText = (TextView) findViewById(R.id.date_picker_scroll_day_full_date);
        recyclerView = (DateRecyclerView) findViewById(R.id.date_picker_scroll_day_recycler_view);

        // Each attribute falls back to an app resource or to true.
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DayScrollDatePicker, 0, 0);
        int baseColor;
        int selectedColor;
        int selectedTextColor;

        try {
            defaultTextColor = styledAttributes.getColor(R.styleable.DayScrollDatePicker_dayBaseTextColor, getResources().getColor(R.color.default_base_text));
            baseColor = styledAttributes.getColor(R.styleable.DayScrollDatePicker_dayBaseColor, getResources().getColor(R.color.default_base));
            selectedTextColor = styledAttributes.getColor(R.styleable.DayScrollDatePicker_daySelectedTextColor, getResources().getColor(R.color.default_selected_text));
            selectedColor = styledAttributes.getColor(R.styleable.DayScrollDatePicker_daySelectedColor, getResources().getColor(R.color.default_selected));
            showMonth = styledAttributes.getBoolean(R.styleable.DayScrollDatePicker_dayShowMonth, true);
            showFullDate = styledAttributes.getBoolean(R.styleable.DayScrollDatePicker_dayShowFullDate, true);
        } finally {
            // Recycled in finally so the array is released even if reading an attribute throws.
            styledAttributes.recycle();
        }

        // The circle background is tinted with the base color for ordinary days and with the
        // selected color for the selected day.
        Drawable baseDrawable = ViewUtils.setDrawableColor(getResources().getDrawable(R.drawable.bg_circle_drawable), baseColor);
        Drawable selectedDrawable = ViewUtils.setDrawableColor(getResources().getDrawable(R.drawable.bg_circle_drawable), selectedColor);
        dayColors = new DayColors(selectedColor, baseColor, selectedTextColor, defaultTextColor, baseDrawable, selectedDrawable);

        if (showMonth) monthText.setVisibility(VISIBLE);
        else monthText.setVisibility(GONE);
        if (showFullDate) fullDateText.setVisibility(VISIBLE);
        else fullDateText.setVisibility(GONE);
        monthText.setTextColor(defaultTextColor);
        fullDateText.setTextColor(defaultTextColor);

        // Passing this twice makes the picker receive both month changes and date selections. The
        // adapter's constructor already calls onMonthChanged, so monthText must be found before
        // this line.
        adapter = new DayListAdapter(dayColors, this, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new CenterLayoutManager(getContext(), HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        // Targets position 14, the same position the adapter marks as selected at start.
        recyclerView.smoothScrollToPosition(14);
    }

    public final void setStartDate(LocalDate startDate) {
        adapter.setStartDate(startDate);
        // A full refresh, because a new start date changes every row's date and can change the
        // item count.
        adapter.notifyDataSetChanged();
    }

    public final void setEndDate(LocalDate endDate) {
        adapter.setEndDate(endDate);
        // The end date decides getItemCount, so the whole list is refreshed.
        adapter.notifyDataSetChanged();
    }

    public final void setDateChangeListener(DateChangeListener listener) {
        dateChangeListener = listener;
    }

    @Override
    public final void onDateSelected(LocalDate date) {
        if (date != null) {
            // Shows day, month name and year in the app locale, separated by spaces.
            fullDateText.setText(String.format(KartinaApp.getLocale(), "%s %s %s", date.toString("dd"), date.toString("MMMM", KartinaApp.getLocale()), date.toString("yyyy")));
            // The listener receives the value of date.toDate(); it must be set before any day is
            // clicked, since it is called without a null check.
            dateChangeListener.onDateChanged(date.toDate());
        }
    }

    @Override
    public final void onMonthChanged(LocalDate monthStartDate) {
        // getMonthOfYear() minus one indexes R.array.months, so it must lie between 1 and the array length.
        monthText.setText(getResources().getStringArray(R.array.months)[monthStartDate.getMonthOfYear() - 1]);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // GONE also removes the list's space from layout, so losing focus collapses the picker to
        // its labels.
        recyclerView.setVisibility(gainFocus?VISIBLE:GONE);
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }
}
