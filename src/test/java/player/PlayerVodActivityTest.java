/*
 * Robolectric tests of the film player. playFilm logs in, asks the server for the stream URL of
 * file 1001 and starts PlayerVodActivity through AppUtils.playVod, as the film screens do, then
 * waits until ExoPlayer is ready. The tests then click the player controls, the track dialog and
 * its buttons, or grant the storage permission for a local file, and check the ExoPlayer state
 * through the activity's player field.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import tv.chitram.mobile.R;
import tv.evrodor.entities.login.ChannelUrl;
import tv.evrodor.utils.AppUtils;

public class PlayerVodActivityTest extends PlayerTestBase {

    /** What the film screens do on "watch": ask for the file's URL and hand it to AppUtils.playVod. */
    private PlayerVodActivity playFilm() {
        login();
        // This must be the last request before playVod, which receives it through lastRequest.
        ChannelUrl url = ask(AppUtils.getVodStreamUrl(), ChannelUrl.class, params("fileid", "1001", "ad", "1"));
        FragmentActivity screen = screen();
        // The title string passed here is what the player shows in its title view.
        AppUtils.playVod(screen, url, lastRequest, "River of Lamps");
        PlayerVodActivity activity = Robolectric.buildActivity(PlayerVodActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        waitForReady(activity);
        return activity;
    }

    @Test
    public void filmPlaysWithPlayPauseAndSeek() {
        PlayerVodActivity activity = playFilm();
        SimpleExoPlayer player = activity.player;
        assertEquals("River of Lamps", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertTrue(player.getPlayWhenReady());

        // Pausing first keeps the position still, so the forward jump lands exactly 30 000 ms
        // later.
        activity.findViewById(R.id.exo_pause).performClick();
        assertFalse(player.getPlayWhenReady());
        long paused = player.getCurrentPosition();
        activity.findViewById(R.id.exo_ffwd).performClick();
        assertEquals(paused + 30000, player.getCurrentPosition());
        activity.findViewById(R.id.exo_rew).performClick();
        activity.findViewById(R.id.exo_rew).performClick();
        // Two rewinds from that point are expected to end at position 0.
        assertEquals(0, player.getCurrentPosition());
        activity.findViewById(R.id.exo_play).performClick();
        assertTrue(player.getPlayWhenReady());
        // the film's playlist ends: its length (128 minutes) is the duration
        waitFor(() -> "2:08:00".contentEquals(((TextView) activity.findViewById(R.id.exo_duration)).getText()));
    }

    @Test
    public void trackDialogListsTheTracksAndAppliesTheChoice() {
        PlayerVodActivity activity = playFilm();
        activity.findViewById(R.id.track_options).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's rows are the children of its root view group.
        ViewGroup rows = (ViewGroup) dialog.findViewById(R.id.root);
        // the disable row, the default row and the one video track the player reports (handled: it can be picked)
        CheckedTextView defaultRow = (CheckedTextView) rows.getChildAt(2);
        CheckedTextView track = (CheckedTextView) rows.getChildAt(4);
        // The three rows sit at children 0, 2 and 4 of five, so the default row is child 2 and the
        // track child 4.
        assertEquals(5, rows.getChildCount());
        assertTrue(defaultRow.isChecked() && track.isEnabled());

        // Picking the track changes only the dialog; the positive button applies it to the player.
        track.performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A condition that is already true makes waitFor idle the main looper once, running the
        // posted work.
        waitFor(() -> true);

        activity.findViewById(R.id.track_options).performClick();
        ViewGroup reopened = (ViewGroup) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.root);
        // Reopening the dialog shows the picked track checked in place of the default row.
        assertTrue(((CheckedTextView) reopened.getChildAt(4)).isChecked());
        assertFalse(((CheckedTextView) reopened.getChildAt(2)).isChecked());
        // Renderer 0 is the video renderer, and it now has a selection.
        assertNotNull(activity.player.getCurrentTrackSelections().get(0));

        // the disable row turns the video renderer off
        reopened.getChildAt(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A null selection for renderer 0 means no video track is playing.
        waitFor(() -> activity.player.getCurrentTrackSelections().get(0) == null);
    }

    @Test
    public void localFilmPlaysOnceTheStoragePermissionIsGranted() {
        FragmentActivity screen = screen();
        // The URL is built from JSON instead of asked from the server, pointing at a file on
        // device storage; lastRequest is passed as null.
        ChannelUrl url = new com.google.gson.Gson().fromJson("{\"url\":\"file:///sdcard/film.mp4\"}", ChannelUrl.class);
        AppUtils.playVod(screen, url, null, "Local film");
        PlayerVodActivity activity = Robolectric.buildActivity(PlayerVodActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(ExoPlayer.STATE_IDLE, activity.player.getPlaybackState()); // waits for the permission

        // grantPermissions only sets the permission state; the test then calls
        // onRequestPermissionsResult itself, as the system would after the user grants it.
        shadowOf(activity).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // With the permission granted, the player prepares the local file and reaches READY.
        waitForReady(activity);
    }
}
