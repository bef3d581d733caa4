/*
 * Links one row holder to its adapter so that a click moves the single selection. The previously
 * selected row is rebound, which clears its highlight, and the adapter records this holder's
 * position.
 */
package tv.evrodor.view.date;

final class SelectionCallback implements SelectionListener {

    private DayViewHolder holder;
    private DayListAdapter adapter;

    SelectionCallback(DayListAdapter adapter, DayViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void setSelected(boolean selected) {
        if (selected) {
            if (adapter.selectedPosition != null) {
                // Rebinding the old row runs bind, which resets it to unselected.
                adapter.notifyItemChanged(adapter.selectedPosition);
            }
            adapter.selectedPosition = holder.getAdapterPosition();
        }
    }
}
