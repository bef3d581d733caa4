/*
 * Delayed task that selects one row of a list view; the date list fragment passed in is not kept.
 */
package tv.evrodor.player;

import android.widget.ListView;

final class ListSelectRunnable implements Runnable {
    private ListView listView;
    private int position;

    ListSelectRunnable(DateListFragment dateListFragment, ListView listView, int position) {
        this.listView = listView;
        this.position = position;
    }

    @Override
    public final void run() {
        listView.setSelection(position);
    }
}
