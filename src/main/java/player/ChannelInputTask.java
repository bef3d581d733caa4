/*
 * Runs once channel-number input pauses: plays the typed (1-based) channel of the channel list live, if there is
 * one, and clears the input.
 */
package player;

import tv.evrodor.entities.Channel;

final class ChannelInputTask implements Runnable {

    private final PlayerActivity activity;

    ChannelInputTask(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String input = activity.channelInput.toString();
        activity.channelInput.setLength(0);
        int number = input.isEmpty() ? 0 : Integer.parseInt(input);
        if (number >= 1 && number <= activity.channelList.size()) {
            Channel channel = activity.channelList.get(number - 1);
            activity.onChannelTimeSelected(channel, 0);
        }
    }
}
