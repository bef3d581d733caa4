/*
 * Gives channel tests a logged-in main screen whose first content is the TvFragment channel list,
 * plus helpers to find or tap a channel by id and to read which activity was started. openChannels
 * sets the main field that tapChannel and startedActivity rely on, so it must run first.
 */
package tv.evrodor.fragments;

import android.widget.ExpandableListView;

import tv.chitram.mobile.R;
import tv.evrodor.activity.MainActivity;
import tv.evrodor.activity.PhoneTestBase;
import tv.evrodor.entities.Channel;
import tv.evrodor.entities.Group;

import static org.robolectric.Shadows.shadowOf;

/** The channel list as the main screen opens it after the login. */
public abstract class ChannelsTestBase extends PhoneTestBase {
    MainActivity main;

    TvFragment openChannels() {
        main = openMain();
        TvFragment tv = (TvFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        // The list counts as loaded once the adapter holds at least two groups.
        waitFor(() -> tv.adapter.getGroupCount() > 1);
        return tv;
    }

    /** Taps a channel row the way the user does (expanded group, child click). */
    void tapChannel(TvFragment tv, int channelId) {
        ExpandableListView list = tv.getView().findViewById(R.id.tv_exp_list);
        // Groups are scanned in order, and the first match wins, so a channel listed in two groups
        // is tapped in the earlier one.
        for (int g = 0; g < tv.adapter.getGroupCount(); g++) {
            Group group = (Group) tv.adapter.getGroup(g);
            for (int c = 0; c < group.getChannels().size(); c++) {
                if (group.getChannels().get(c).getId() == channelId) {
                    // The group must be expanded before its child has a flat list position; the
                    // packed position for group g and child c is converted to that flat index for
                    // performItemClick.
                    list.expandGroup(g);
                    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
                    // Runs the fragment transaction the click queued, so callers find the new
                    // content at once.
                    main.getSupportFragmentManager().executePendingTransactions();
                    return;
                }
            }
        }
        // An unknown id fails the test instead of leaving the list untouched.
        throw new AssertionError("no channel " + channelId);
    }

    Channel channel(TvFragment tv, int channelId) {
        for (Group group : tv.adapter.getGroups())
            for (Channel channel : group.getChannels()) if (channel.getId() == channelId) return channel;
        // Returns null when no group holds the id.
        return null;
    }

    String startedActivity() {
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }
}
