/*
 * Keeps the date TextView of a row so that recycled rows can be rebound without another lookup.
 */
package tv.evrodor.adapter2;

import android.view.View;
import android.widget.TextView;

import tv.chitram.mobile.R;

public final class DateViewHolder
{
    TextView dateView;

    public DateViewHolder(View view)
    {
        dateView = (TextView) view.findViewById(R.id.date_text);
    }
}
