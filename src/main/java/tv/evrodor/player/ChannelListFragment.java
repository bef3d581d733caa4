/*
 * Flattens the groups of the parent PlayerEpgFragment's TVItem into one channel list and keeps
 * that list's selection in step with the chosen group and channel. Channels keep group order, so a
 * group's first channel sits at the sum of the sizes of the groups before it, which scrollToGroup
 * relies on. Focus changes are throttled: each focused row clears the parent handler's pending
 * work and posts a new ChannelFocusRunnable.
 */
package tv.evrodor.player;

import android.widget.AdapterView;

import player.PlayerActivity;

import java.util.ArrayList;
import java.util.List;

import tv.evrodor.adapter2.ChannelListAdapter;
import tv.evrodor.adapter2.ListAdapterBase;
import tv.evrodor.entities.Channel;
import tv.evrodor.entities.Group;
import tv.evrodor.entities.TVItem;

public final class ChannelListFragment extends ListFragmentBase<Channel>
{

    @Override
    protected ListAdapterBase<Channel> createAdapter()
    {
        TVItem tvItem = ((PlayerEpgFragment)getParentFragment()).getTvItem();
        // With no TVItem the adapter starts with an empty list.
        return new ChannelListAdapter(getContext(), tvItem != null ? collectChannels(tvItem) : new ArrayList<Channel>());
    }

    public ChannelListFragment()
    {
    }

    @Override
    protected AdapterView.OnItemClickListener createItemClickListener()
    {
        return new ChannelClickListener(this);
    }

    @Override
    protected AdapterView.OnItemSelectedListener createItemSelectedListener()
    {
        return new ChannelSelectedListener(this);
    }

    private ArrayList<Channel> collectChannels(TVItem tvItem)
    {
        ArrayList<Channel> channels = new ArrayList<Channel>();
        // A channel that belongs to several groups appears once for each group; when the fragment
        // is attached, the flat list is also handed to the host, which must be a PlayerActivity.
        for (Group group : tvItem.getGroups())
        {
            channels.addAll(group.getChannels());
        }
        if (getActivity() != null)
        {
            ((PlayerActivity) getActivity()).setChannels(channels);
        }
        return channels;
    }

    public void scrollToGroup(List<Group> groups, int selected)
    {
        int index = 0;
        // Groups of sizes 3 and 5 with selected 2 give index 8, the first channel of the third
        // group; selected must not exceed groups.size().
        for (int i = 0; i < selected; i++)
        {
            Group group = groups.get(i);
            index += group.getChannels().size();
        }
        listView.setSelection(index);
    }

    public void setItem(TVItem tvItem)
    {
        // Before onCreateView the adapter is null and the new item is dropped.
        if (adapter != null)
        {
            adapter.setItems(collectChannels(tvItem));
        }
    }

    @Override
    public void onItemFocused(int position)
    {
        // Переключаемся на канал с задержкой. При быстрой прокрутке избегаем переключения всех каналов по очереди.
        ((PlayerEpgFragment)getParentFragment()).getHandler().removeCallbacksAndMessages(null);
        ((PlayerEpgFragment)getParentFragment()).getHandler().postDelayed(new ChannelFocusRunnable(this, position), 500);
    }

    public void selectChannel(Channel selected)
    {
        // Matches by id and selects the first match; if no channel matches, the selection stays as
        // it was.
        List<Channel> channels = adapter.getItems();
        for (Channel channel : channels)
        {
            if (channel.getId() == selected.getId())
            {
                int position = channels.indexOf(channel);
                listView.setSelection(position);
                break;
            }
        }
    }
}
