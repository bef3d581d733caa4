/*
 * Receives the day the user picked in the day list.
 */
package tv.evrodor.view.date;

import org.joda.time.LocalDate;

public interface DateSelectedListener {
    void onDateSelected(LocalDate selectedDay);
}
