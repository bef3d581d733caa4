/*
 * DiffUtil callback over two EPG lists. Rows are the same item when their start times match, and
 * keep the same content when their programme names are equal.
 */
package tv.evrodor.util;

import android.support.v7.util.DiffUtil;

import java.util.ArrayList;

import tv.evrodor.entities.realm.EpgItemRealm;

/** EPG rows are the same when they start at the same time. */
public final class EpgDiffCallback extends DiffUtil.Callback {
    private final ArrayList<EpgItemRealm> oldItems;
    private final ArrayList<EpgItemRealm> newItems;

    public EpgDiffCallback(ArrayList<EpgItemRealm> oldItems, ArrayList<EpgItemRealm> newItems) {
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
        // A programme that moves to a new start time shows up as one removal plus one insertion,
        // not as a change.
        return oldItems.get(oldPosition).getUtStart() == newItems.get(newPosition).getUtStart();
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        String oldName = oldItems.get(oldPosition).getProgramName();
        // A null old name never counts as unchanged, so such a row is always rebound, even when
        // both names are null.
        return oldName != null && oldName.equals(newItems.get(newPosition).getProgramName());
    }
}
