/*
 * Base for list adapters that hold a list of items, inflate row layouts without attaching them to
 * the parent, and size rows so a whole number of them fit the list's height. Subclasses supply
 * getView. On each newly inflated row they call inflateItem and then adjustItemHeight. They may
 * also override getItemId, which here returns the position. setItems swaps the list and notifies
 * observers. The computed row height is cached in itemHeight and shared by every row of one
 * adapter.
 */
package tv.evrodor.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

import tv.chitram.mobile.R;

public abstract class ListAdapterBase<T> extends BaseAdapter
{
    /**
     * Obtained from the constructor's context, so getContext returns that context.
     */
    private final LayoutInflater inflater;
    private List<T> items;
    /**
     * Zero until a non-zero parent height has been measured; after that it is never recomputed.
     */
    private int itemHeight;

    ListAdapterBase(Context context, List<T> items)
    {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    final Context getContext()
    {
        return inflater.getContext();
    }

    final View inflateItem(int resourceId, ViewGroup parent)
    {
        return inflater.inflate(resourceId, parent, false);
    }

    @Override public T getItem(int position)
    {
        return items.get(position);
    }

    @Override public long getItemId(int position)
    {
        return position;
    }

    @Override public int getCount()
    {
        return items.size();
    }

    @Override public boolean hasStableIds()
    {
        return true;
    }

    public void setItems(List<T> items)
    {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItems(List<T> items, boolean recordable)
    {

    }

    public final List<T> getItems()
    {
        return items;
    }

    public final int getItemHeight()
    {
        return itemHeight;
    }

    // Stretches rows so that a whole number of them fills the parent's height.
    final void adjustItemHeight(View layout, View parent)
    {
        int rowHeight;
        if (itemHeight == 0)
        {
            final int height = parent.getHeight();
            int itemMinHeight = parent.getResources().getDimensionPixelSize(R.dimen.item_size);
            rowHeight = itemMinHeight;

            // Before the parent has been laid out (height 0), the row gets the minimum size and
            // nothing is cached, so a later row retries the calculation.
            if (height != 0)
            {
                int itemsCount = height / itemMinHeight;
                // Rounds the row count to the nearest whole number. With a 120 px minimum, a
                // height of 1050 gives 8 rows plus 90 px; 90 is more than half of 120, so there
                // are 9 rows and itemHeight is 1050 / 9 = 116. A height of 1000 leaves 40 px, so
                // it gives 8 rows of 125.
                itemHeight = height % itemMinHeight > itemMinHeight / 2 ? itemsCount + 1 : itemsCount;
                itemHeight = height / Math.max(itemHeight, 1);
                rowHeight = itemHeight;
            }
        }
        else
        {
            rowHeight = itemHeight;
        }
        layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, rowHeight));
    }
}
