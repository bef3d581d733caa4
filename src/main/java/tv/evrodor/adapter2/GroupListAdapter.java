/*
 * Adapts Group entities to rows of the category layout, showing each group's name and reusing
 * recycled rows through a GroupViewHolder kept in the view's tag.
 */
package tv.evrodor.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import tv.chitram.mobile.R;
import tv.evrodor.entities.Group;

public final class GroupListAdapter extends ListAdapterBase<Group>
{
    public GroupListAdapter(Context context, List<Group> items)
    {
        super(context, items);
    }

    /**
     * Uses the group's own id instead of the base's position, in line with the stable-ids promise
     * inherited from the base.
     */
    @Override public long getItemId(int position)
    {
        return getItem(position).getId();
    }

    @Override public View getView(int position, View convertView, ViewGroup parent)
    {
        View item;
        GroupViewHolder holder;
        if (convertView == null)
        {
            item = inflateItem(R.layout.category_player_layout, parent);
            // Only fresh rows are sized; a recycled convertView still carries the layout params
            // set when it was first inflated.
            adjustItemHeight(item, parent);
            holder = new GroupViewHolder(item);
            item.setTag(holder);
        }
        else
        {
            item = convertView;
            holder = (GroupViewHolder) item.getTag();
        }

        final Group group = getItem(position);
        holder.nameView.setText(group.getName());

        return item;
    }
}
