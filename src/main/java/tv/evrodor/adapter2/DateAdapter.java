/*
 * Shows a list of Long values as date rows, with each row's text being AppUtils.formatDateLabel applied to that
 * value. Rows are recycled through a DateViewHolder stored in the view tag, and newly inflated
 * rows are sized by the base adapter. setItems only delegates to the base, which replaces the list
 * and notifies observers.
 */
package tv.evrodor.adapter2;

import tv.evrodor.utils.AppUtils;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tv.chitram.mobile.R;

public final class DateAdapter extends ListAdapterBase<Long>
{

    public DateAdapter(Context context, ArrayList<Long> items)
    {
        super(context, items);
    }

    @Override public void setItems(List<Long> items)
    {
        super.setItems(items);
    }

    @Override public View getView(int position, View convertView, ViewGroup parent)
    {
        View item;
        DateViewHolder holder;
        if (convertView == null)
        {
            item = inflateItem(R.layout.date_player_layout, parent);
            adjustItemHeight(item, parent);
            holder = new DateViewHolder(item);
            item.setTag(holder);
        }
        else
        {
            item = convertView;
            holder = (DateViewHolder) item.getTag();
        }

        holder.dateView.setText(AppUtils.formatDateLabel(getItem(position)));
        return item;
    }
}
