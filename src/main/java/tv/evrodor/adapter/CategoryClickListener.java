/*
 * Handles a tap on a category row: stores the row as the adapter's selection, passes its
 * LangChitram to the callback, and redraws every row so only the new row is highlighted.
 */
package tv.evrodor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CategoryClickListener implements View.OnClickListener {

    CategoryClickListener(CategoryAdapter adapter, CategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    private CategoryAdapter adapter;
    private CategoryViewHolder holder;

    @Override
    public final void onClick(View v) {
        // NO_POSITION means the holder is no longer tied to a row, so the tap is ignored.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        adapter.selectedPosition = holder.getAdapterPosition();
        adapter.listener.onLangSelected(adapter.items.get(holder.getAdapterPosition()));
        adapter.notifyDataSetChanged();
    }

}
