/*
 * Opens the archive of one channel when its record button is tapped, by calling openArchive on the
 * adapter's TvFragment; the channel is fixed when the row is bound.
 */
package tv.evrodor.adapter;

import android.view.View;

import tv.evrodor.entities.Channel;

final class ChannelRecordClickListener implements View.OnClickListener {

    ChannelRecordClickListener(ChannelExpandableAdapter adapter, Channel channel) {
        this.adapter = adapter;
        this.channel = channel;
    }

    private ChannelExpandableAdapter adapter;
    private Channel channel;

    @Override
    public final void onClick(View view) {
        adapter.listener.openArchive(channel);
    }

}
