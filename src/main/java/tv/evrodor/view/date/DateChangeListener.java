/*
 * Receives the picked date from the picker as a java.util.Date.
 */
package tv.evrodor.view.date;

import java.util.Date;

public interface DateChangeListener {

    void onDateChanged(Date fromTo);

}
