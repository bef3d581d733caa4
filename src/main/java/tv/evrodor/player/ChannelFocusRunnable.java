/*
 * Delayed task posted by ChannelListFragment.onItemFocused that calls goToNow on the parent
 * PlayerEpgFragment with the channel at the captured position.
 */
package tv.evrodor.player;

import tv.evrodor.entities.Channel;

final class ChannelFocusRunnable implements Runnable
{

    private ChannelListFragment fragment;
    private int position;

    ChannelFocusRunnable(ChannelListFragment fragment, int position)
    {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run()
    {
        // The fragment may have been detached during the delay, and then the task does nothing.
        if (fragment.isAdded())
        {
            Channel currentChannel = (Channel) fragment.listView.getAdapter().getItem(position);
            ((PlayerEpgFragment) fragment.getParentFragment()).goToNow(currentChannel);
        }
    }
}
