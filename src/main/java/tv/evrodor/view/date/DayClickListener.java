/*
 * Click handler for a day row. It highlights the row, moves the adapter's selection to it, then
 * reports the date, in that order so the selection is stored before the picker reacts.
 */
package tv.evrodor.view.date;

import android.view.View;

import org.joda.time.LocalDate;

final class DayClickListener implements View.OnClickListener {

    private LocalDate date;
    private DayViewHolder holder;

    DayClickListener(DayViewHolder holder, LocalDate date) {
        this.holder = holder;
        this.date = date;
    }

    @Override
    public final void onClick(View v) {
        holder.setSelected(true);
        holder.selectionListener.setSelected(true);
        holder.listener.onDateSelected(date);
    }
}
