/*
 * Holds the number, icon and name views of one channel row, looked up once when the row is
 * inflated and reused whenever the row is recycled.
 */
package tv.evrodor.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tv.chitram.mobile.R;

public final class ChannelViewHolder
{
    public TextView numberView;
    public ImageView iconView;
    public TextView nameView;

    public ChannelViewHolder(View view)
    {
        numberView = (TextView) view.findViewById(R.id.channel_number);
        iconView = (ImageView) view.findViewById(R.id.image);
        nameView = (TextView) view.findViewById(R.id.name);
    }
}
