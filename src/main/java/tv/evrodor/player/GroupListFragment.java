/*
 * Lists the channel groups of the parent's TVItem and keeps a leading Favorites group with id 0 in
 * step with the favorite channels from RealmCache. buildGroups edits the list returned by
 * getGroups directly rather than a copy made here, adding, refilling or removing the Favorites
 * entry on it. Clicks and focused selections reach PlayerEpgFragment.showGroups through
 * GroupClickListener and GroupSelectedListener.
 */
package tv.evrodor.player;

import android.widget.AdapterView;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import tv.chitram.mobile.R;
import tv.evrodor.adapter2.GroupListAdapter;
import tv.evrodor.adapter2.ListAdapterBase;
import tv.evrodor.entities.Channel;
import tv.evrodor.entities.FavoriteChannel;
import tv.evrodor.entities.Group;
import tv.evrodor.entities.TVItem;
import tv.evrodor.persistence.RealmCache;

public final class GroupListFragment extends ListFragmentBase<Group>
{

    @Override
    protected ListAdapterBase<Group> createAdapter()
    {
        // The parent must be a PlayerEpgFragment.
        return new GroupListAdapter(getContext(), buildGroups(((PlayerEpgFragment)getParentFragment()).getTvItem()));
    }

    @Override
    protected AdapterView.OnItemClickListener createItemClickListener()
    {
        return new GroupClickListener(this);
    }

    @Override
    protected AdapterView.OnItemSelectedListener createItemSelectedListener()
    {
        return new GroupSelectedListener(this);
    }

    private List<Group> buildGroups(TVItem tvItem)
    {
        List<Group> groups;
        if (tvItem != null)
        {
            groups = tvItem.getGroups();

            if (!groups.isEmpty())
            {
                // Проверяем, есть ли канал в списке избранных, если да, то задаем его
                // создаем группу Избранное
                RealmResults<FavoriteChannel> favoriteChannels = RealmCache.getFavoriteChannelsSorted();
                // If there are no favorites and a leading group with id 0 exists, that group is
                // removed, so an empty Favorites group is never shown.
                if (favoriteChannels.isEmpty() && groups.get(0).getId() == 0L)
                {
                    groups.remove(0);
                }
                else if (!favoriteChannels.isEmpty())
                {
                    // A new group is inserted only when the first one is not already id 0, so
                    // repeated builds don't duplicate it; its channels are then cleared and
                    // rebuilt from scratch.
                    if (groups.get(0).getId() != 0L)
                    {
                        groups.add(0, new Group(0, getString(R.string.favorite_group)));
                    }
                    groups.get(0).getChannels().clear();

                    // Favorites keep the RealmCache order; for each one, the first channel with a
                    // matching id in any group other than id 0 is added. Favorites for ids 7 and 9
                    // where only 7 exists give a Favorites group of one channel.
                    for (FavoriteChannel channel : favoriteChannels)
                    {
                        Channel fav = null;
                        for (Group group : groups)
                        {
                            // Skipping the Favorites group stops a favorite from matching its own
                            // earlier copy.
                            if (group.getId() == 0)
                            {
                                continue;
                            }
                            for (Channel channelInGroup : group.getChannels())
                            {
                                if (channel.getIdChannel() == channelInGroup.getId())
                                {
                                    fav = channelInGroup;
                                    break;
                                }
                            }
                            if (fav != null)
                            {
                                break;
                            }
                        }

                        if (fav != null)
                        {
                            groups.get(0).getChannels().add(fav);
                        }
                    }

                }
            }
        }
        else
        {
            // With no TVItem the adapter gets an empty list.
            groups = new ArrayList<>();
        }
        return groups;
    }

    public void setItem(TVItem tvItem)
    {
        // Before onCreateView the adapter is null and the item is dropped.
        if (adapter != null)
        {
            adapter.setItems(buildGroups(tvItem));
        }
    }

    public void selectChannel(Channel channel)
    {
        // Selects the first group that holds the channel, so when Favorites sits at index 0 a
        // favorite channel selects Favorites and not its own group.
        List<Group> groups = adapter.getItems();
        for (Group group : groups)
        {
            for (Channel groupChannel : group.getChannels())
            {
                if (groupChannel.getId() == channel.getId())
                {
                    int position = groups.indexOf(group);
                    listView.setSelection(position);
                    return;
                }
            }
        }
    }
}
