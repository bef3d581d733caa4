/*
 * Is given a date whose month should be shown whenever the day list starts or binds a row.
 */
package tv.evrodor.view.date;

import org.a.a.s;

public interface MonthListener {

    void onMonthChanged(s monthStartDate);

}
