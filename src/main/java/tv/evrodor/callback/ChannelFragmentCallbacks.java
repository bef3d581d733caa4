/*
 * Contract for a host that is told when a channel is selected, along with the channel selected
 * before it, and that hands out its fragment in both the support and the framework form.
 */
package tv.evrodor.callback;

import android.support.v4.app.Fragment;

import tv.evrodor.entities.Channel;

public interface ChannelFragmentCallbacks {
    void onChannelSelected(Channel channel, Channel lastChannel);
    Fragment getSupportFragment();
    android.app.Fragment getFragment();
}
