/*
 * Passes a tap on a movie row to the adapter's callback, with the poster view and the item at the
 * row's current adapter position.
 */
package tv.evrodor.adapter;

import android.view.View;

final class VodClickListener implements View.OnClickListener {

    private VodAdapter adapter;
    private MovieViewHolder holder;

    VodClickListener(VodAdapter adapter, MovieViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.loadImage(holder.posterView, adapter.getItem(holder.getAdapterPosition()));
    }

}
