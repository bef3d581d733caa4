/*
 * Single-method callback that reports a channel together with a chosen start time.
 */
package tv.evrodor.callback;

import tv.evrodor.entities.Channel;

public interface ChannelTimeCallback {
    void onChannelTimeSelected(Channel channel, long utStart);
}
