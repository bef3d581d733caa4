/*
 * Callback a day row uses to tell its owner whether it became selected.
 */
package tv.evrodor.view.date;

public interface SelectionListener {
    void setSelected(boolean selected);
}
