/*
 * Receives the day the user picked in the day list.
 */
package tv.evrodor.view.date;

import org.a.a.s;

public interface DateSelectedListener {
    void onDateSelected(s selectedDay);
}
