/*
 * Binds Channel entities to channel rows, showing a one-based running number, the channel name and
 * an icon addressed by a URL built from the app's base URL plus the channel's icon path. Rows are
 * recycled through a ChannelViewHolder in the view tag and sized once by the base adapter.
 */
package tv.evrodor.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.Channel;

public final class ChannelListAdapter extends ListAdapterBase<Channel>
{
    /**
     * Read once, when the class is first loaded, so later changes to the value returned by
     * getMwUrl are not seen here.
     */
    private static final String iconBaseUrl = KartinaApp.getMwUrl();

    public ChannelListAdapter(Context context, ArrayList<Channel> items)
    {
        super(context, items);
    }

    @Override public long getItemId(int position)
    {
        return getItem(position).getId();
    }

    @Override public boolean hasStableIds()
    {
        return true;
    }

    @Override public int getViewTypeCount()
    {
        return 2;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent)
    {
        View item;
        ChannelViewHolder holder;
        if (convertView == null)
        {
            item = inflateItem(R.layout.channel_player_layout, parent);
            adjustItemHeight(item, parent);
            holder = new ChannelViewHolder(item);
            item.setTag(holder);
        }
        else
        {
            item = convertView;
            holder = (ChannelViewHolder) item.getTag();
        }

        final Channel channel = getItem(position);
        // The number is the list position plus one, not the channel id, so it follows the current
        // order of items.
        holder.numberView.setText(String.valueOf(position + 1));
        holder.nameView.setText(channel.getName());

        Glide.with(getContext())
                .load(iconBaseUrl + channel.getIcon())
                .into(holder.iconView);

        return item;
    }
}
