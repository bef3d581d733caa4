/*
 * Caches the views of one movie row for ItemListAdapter subclasses. The container takes the tap
 * listener, and posterView is both the Glide target and the view passed to the click callback.
 */
package tv.evrodor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tv.chitram.mobile.R;

public final class MovieViewHolder extends RecyclerView.ViewHolder {

    public View container;
    public TextView nameText;
    public TextView descText;
    public ImageView posterView;

    public MovieViewHolder(View v) {
        super(v);
        container = v.findViewById(R.id.container);
        nameText = (TextView) v.findViewById(R.id.movies_item_name);
        descText = (TextView) v.findViewById(R.id.movies_item_desc);
        posterView = (ImageView) v.findViewById(R.id.poster);
    }
}
