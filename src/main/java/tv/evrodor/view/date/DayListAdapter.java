/*
 * Supplies day rows from a start date, without end or up to an end date. Each row's date is
 * startDate.plusDays(position), and binding a row also tells the month listener. selectedPosition holds
 * the single selection; SelectionCallback updates it on click, and a row rebound at that position
 * is restyled as selected.
 */
package tv.evrodor.view.date;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import tv.chitram.mobile.R;

final class DayListAdapter extends RecyclerView.Adapter {

    private final DateSelectedListener dateListener;
    private MonthListener monthListener;
    private DayColors colors;

    private LocalDate startDate;
    private LocalDate endDate;
    /**
     * Null means no selection; starting at 14 highlights that row when it is first bound.
     */
    Integer selectedPosition = null;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DayViewHolder holder = (DayViewHolder) viewHolder;
        LocalDate newDate = startDate.plusDays(i);
        monthListener.onMonthChanged(newDate);
        // bind resets the row to unselected, so the check below must follow it to restore the
        // highlight on recycled holders.
        holder.bind(newDate, new SelectionCallback(this, holder));

        if (selectedPosition != null && selectedPosition == holder.getAdapterPosition())
            holder.setSelected(true);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.day_list_item, viewGroup, false);
        return new DayViewHolder(colors, v, dateListener);
    }

    public DayListAdapter(DayColors colors, MonthListener monthListener, DateSelectedListener dateListener) {
        this.monthListener = monthListener;
        startDate = new LocalDate();
        this.colors = colors;
        this.selectedPosition = 14;
        this.dateListener = dateListener;
        // Reports the starting month at once, before any row is bound.
        this.monthListener.onMonthChanged(startDate);
    }

    public final void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
        this.monthListener.onMonthChanged(this.startDate);
    }

    public final void setEndDate(LocalDate endDate) {
        this.endDate = endDate;
    }

    @Override
    public final int getItemCount() {
        // With no end date the count is Integer.MAX_VALUE, so the list never ends; with one, it is
        // one more than the value of Days.daysBetween(startDate, endDate).getDays().
        return endDate != null ? Days.daysBetween(startDate, endDate).getDays() + 1 : Integer.MAX_VALUE;
    }
}
