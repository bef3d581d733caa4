/*
 * Caches the name TextView of a group row so that binding does not search the view tree each time.
 */
package tv.evrodor.adapter2;

import android.view.View;
import android.widget.TextView;

import tv.chitram.mobile.R;

public final class GroupViewHolder
{
    public TextView nameView;

    public GroupViewHolder(View view)
    {
        nameView = (TextView) view.findViewById(R.id.name);
    }
}
