/*
 * Forwards selection changes in the channel list to ChannelListFragment.onItemFocused, which waits
 * before acting; ListFocusListener sets this listener only while the list has focus.
 */
package tv.evrodor.player;

import android.view.View;
import android.widget.AdapterView;

import tv.chitram.mobile.R;

final class ChannelSelectedListener implements AdapterView.OnItemSelectedListener
{
    private ChannelListFragment fragment;

    ChannelSelectedListener(ChannelListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l)
    {
        // Переключаемся на канал с задержкой. При быстрой прокрутке избегаем переключения всех каналов по очереди.
        switch (view.getId())
        {
            // Only rows whose view id is channel_container are passed on.
            case R.id.channel_container:
                fragment.onItemFocused(index);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {

    }
}
