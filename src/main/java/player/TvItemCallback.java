/*
 * Receives the channel list loaded for a player started without one: keeps it and flattens its groups into the
 * activity's channel list.
 */
package player;

import java.util.ArrayList;

import tv.evrodor.entities.Channel;
import tv.evrodor.entities.Group;
import tv.evrodor.entities.TVItem;
import tv.evrodor.persistence.TvItemListener;

final class TvItemCallback implements TvItemListener {

    private final PlayerActivity activity;

    TvItemCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(TVItem item) {
        activity.tvItem = item;
        ArrayList<Channel> channels = new ArrayList<>();
        for (Group group : item.getGroups()) {
            channels.addAll(group.getChannels());
        }
        activity.setChannels(channels);
    }
}
