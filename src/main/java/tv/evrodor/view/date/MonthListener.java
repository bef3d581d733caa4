/*
 * Is given a date whose month should be shown whenever the day list starts or binds a row.
 */
package tv.evrodor.view.date;

import org.joda.time.LocalDate;

public interface MonthListener {

    void onMonthChanged(LocalDate monthStartDate);

}
