/*
 * Holds the record and live markers and the start-time and name views of a guide row; its fields
 * are package-private so that EpgAdapter reads them directly.
 */
package tv.evrodor.adapter2;

import android.view.View;
import android.widget.TextView;

import tv.chitram.mobile.R;

public final class EpgViewHolder
{
    View recordView;
    View liveView;
    TextView startView;
    TextView nameView;

    public EpgViewHolder(View view)
    {
        nameView = (TextView) view.findViewById(R.id.name);
        startView = (TextView) view.findViewById(R.id.start);
        recordView = view.findViewById(R.id.record);
        liveView = view.findViewById(R.id.live);
    }
}
