/*
 * Sends a tap on a program row to the EpgFragment, with the row's current adapter position and
 * whether its live marker is visible.
 */
package tv.evrodor.adapter;

import android.view.View;

final class EpgClickListener implements View.OnClickListener {

    private EpgAdapter adapter;
    private EpgViewHolder holder;

    EpgClickListener(EpgAdapter adapter, EpgViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        adapter.host.playProgram(holder.getAdapterPosition(), holder.liveText.getVisibility() == View.VISIBLE);
    }

}
