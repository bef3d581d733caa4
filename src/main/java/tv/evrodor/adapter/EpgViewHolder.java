/*
 * Caches the views of one EPG row, found once on creation so EpgAdapter can bind them without
 * repeated lookups.
 */
package tv.evrodor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import tv.chitram.mobile.R;

public final class EpgViewHolder extends RecyclerView.ViewHolder {

    /**
     * The row's root view, which receives the tap listener for the whole row.
     */
    public View root;
    public TextView nameText;
    public TextView startText;
    public TextView durationText;
    public TextView liveText;
    public View recordView;

    public EpgViewHolder(View v) {
        super(v);
        root = v;
        nameText = (TextView)v.findViewById(R.id.name);
        startText = (TextView)v.findViewById(R.id.start);
        durationText = (TextView)v.findViewById(R.id.duration);
        // Besides being shown, its visibility is read by EpgClickListener to produce the live
        // flag.
        liveText = (TextView)v.findViewById(R.id.live);
        recordView = v.findViewById(R.id.record);
    }
}
