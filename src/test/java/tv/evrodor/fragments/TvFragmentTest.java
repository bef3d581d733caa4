/*
 * Checks the channel list opened after login. It covers group names, and a News row with its name,
 * time range and camera mark. It checks that a second list opened within a minute reuses the
 * loaded channels. It checks that tapping a channel starts the player. For the code-protected
 * channel 303, a wrong code makes the server refuse and the prompt return, and the right code
 * starts the player.
 */
package tv.evrodor.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import player.PlayerActivity;
import tv.chitram.mobile.R;
import tv.evrodor.entities.Group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TvFragmentTest extends ChannelsTestBase {

    @Test
    public void channelListShowsServerGroupsAndIsReusedWithinAMinute() {
        TvFragment tv = openChannels();
        List<String> names = new ArrayList<>();
        for (Group group : tv.adapter.getGroups()) names.add(group.getName());
        // names.toString() is the failure message, so a failed run lists the groups actually
        // received.
        assertTrue(names.toString(), names.containsAll(List.of("News", "Movies", "Music and Kids")));
        int news = names.indexOf("News");
        // getChildView builds the first child row of the News group from scratch, with no view to
        // recycle.
        View row = tv.adapter.getChildView(news, 0, false, null, tv.getView().findViewById(R.id.tv_exp_list));
        assertEquals("Chennai News 24", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // For example "9:00-10:30" followed by the programme title: hours of one or more digits,
        // minutes of exactly two.
        assertTrue(((TextView) row.findViewById(R.id.tvChild_program)).getText().toString().matches("\\d+:\\d\\d-\\d+:\\d\\d.+"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvChild_camera).getVisibility());

        // a second list within the minute comes from the cache, before any reply could arrive
        TvFragment again = new TvFragment();
        // commitNow creates the new fragment's adapter synchronously, so the count is compared
        // before the looper could deliver any reply.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.content, again).commitNow();
        assertEquals(tv.adapter.getGroupCount(), again.adapter.getGroupCount());
    }

    @Test
    public void channelTapPlaysItsUrl() {
        TvFragment tv = openChannels();
        tapChannel(tv, 102);
        assertEquals(PlayerActivity.class.getName(), startedActivity());
    }

    @Test
    public void protectedChannelAsksTheCodeAndTheServerRefusesAWrongOne() {
        TvFragment tv = openChannels();
        tapChannel(tv, 303);
        // enterCode fills the latest dialog, presses OK and returns that dialog, so the next
        // prompt can be told apart from it.
        AlertDialog first = enterCode("9999");
        // refused: the server answers "protected" and the code is asked again
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != first
                && ShadowAlertDialog.getLatestDialog().findViewById(R.id.ch_password) != null);
        // The refused code started no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        enterCode("1234");
        assertEquals(PlayerActivity.class.getName(), startedActivity());
    }

    private static AlertDialog enterCode(String code) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ch_password)).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }
}
