/*
 * Told when a control bar is shown (VISIBLE) or hidden (GONE).
 */
package exo.ui;

public interface VisibilityListener {

    void onVisibilityChange(int visibility);
}
