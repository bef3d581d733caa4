/*
 * Base RecyclerView adapter for lists of Identifiable items shown as MovieViewHolder rows in the
 * movies_item layout; subclasses supply onBindViewHolder. It keeps its own copy of the items.
 * replaceItems diffs through ItemDiffCallback so only changed rows update, while clearItems
 * empties the list and redraws everything.
 */
package tv.evrodor.adapter;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

import tv.chitram.mobile.R;
import tv.evrodor.callback.Identifiable;
import tv.evrodor.callback.ItemImageCallback;
import tv.evrodor.util.ItemDiffCallback;

public abstract class ItemListAdapter<T extends Identifiable> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movies_item, parent, false));
    }

    /**
     * Protected so subclasses and their click listeners in this package can call back with the
     * tapped item.
     */
    protected ItemImageCallback<T> listener;
    private ArrayList<T> items;

    public ItemListAdapter(ItemImageCallback<T> listener, ArrayList<T> items) {
        this.items = new ArrayList<>(items);
        this.listener = listener;
    }

    public final void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    // Computes the difference against the new list and dispatches only the changed positions.
    public final void replaceItems(ArrayList<T> upd) {
        // The diff is computed against the old contents first; clearing items before this step
        // would make every row look new.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemDiffCallback(items, upd));
        items.clear();
        items.addAll(upd);
        diffResult.dispatchUpdatesTo(this);
    }

    public final T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
