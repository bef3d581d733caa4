/*
 * Reacts to a tap on a channel row by taking that row's Channel from the list adapter and asking
 * the parent PlayerEpgFragment to switch to it.
 */
package tv.evrodor.player;

import android.view.View;
import android.widget.AdapterView;

import tv.chitram.mobile.R;
import tv.evrodor.entities.Channel;

final class ChannelClickListener implements AdapterView.OnItemClickListener
{

    private ChannelListFragment fragment;

    ChannelClickListener(ChannelListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int index, long l)
    {
        // Only clicks whose view id is channel_container act; clicks on any other row view are
        // ignored.
        switch (view.getId())
        {
            case R.id.channel_container:
                // Получаем канал и переключаемся на него.
                Channel currentChannel = (Channel) fragment.listView.getAdapter().getItem(index);
                ((PlayerEpgFragment) fragment.getParentFragment()).switchChannel(currentChannel);
                break;
        }
    }
}
