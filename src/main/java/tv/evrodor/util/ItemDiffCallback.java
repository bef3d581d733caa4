/*
 * Generic DiffUtil callback for Identifiable items. Positions match by getId, and contents count
 * as unchanged when equals says so.
 */
package tv.evrodor.util;

import android.support.v7.util.DiffUtil;

import java.util.ArrayList;

import tv.evrodor.callback.Identifiable;

/** Items are the same when their ids are. */
public final class ItemDiffCallback<T extends Identifiable> extends DiffUtil.Callback {
    /**
     * Both lists are held by reference, so neither may change while DiffUtil computes the diff.
     */
    private final ArrayList<T> oldItems;
    private final ArrayList<T> newItems;

    public ItemDiffCallback(ArrayList<T> oldItems, ArrayList<T> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return oldItems.get(oldPosition).getId() == newItems.get(newPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        // This relies on T's equals. For a type without its own equals, such as VodItem, only the
        // same instance is unchanged, so items parsed from a fresh reply are always rebound.
        return oldItems.get(oldPosition).equals(newItems.get(newPosition));
    }
}
