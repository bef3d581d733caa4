/*
 * Follows one message through the phone drawer's Messages item for the basic account. It checks
 * the first row's sender, title and orange new mark, then opens the detail screen by tapping the
 * row. It deletes the message after confirming the dialog, which empties the list. Finally it
 * checks that the TV interface's MessagesFragment, removed before its reply arrives, still reports
 * that there are no messages.
 */
package tv.evrodor.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.activity.MainActivity;
import tv.evrodor.activity.PhoneTestBase;
import tv.evrodor.tv.MainTVActivity;

import static org.junit.Assert.assertEquals;

/** Messages from the (hidden) drawer item: list, one message, delete. */
public class MessagesFragmentTest extends PhoneTestBase {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listOpensAMessageAndDeletesItOnTheServer() {
        // the basic account's one message, so the demo account keeps its messages for the other tests
        KartinaApp.getPreferences().edit().putBoolean("tv_ui_key", false).commit();
        // login returns the MainActivity intent, and the main screen is built directly from it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, login(launch(), "basic", "basic1234")).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_messages, 0);
        // The drawer action swaps the content fragment, which may not be in place right away.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MessagesFragment);
        MessagesFragment list = (MessagesFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        RecyclerView rows = list.getView().findViewById(R.id.messages_list);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("#promo", text(row, R.id.message_sender));
        assertEquals("Upgrade", text(row, R.id.message_title));
        // The new-message dot is a GradientDrawable coloured orange.
        assertEquals(main.getResources().getColor(R.color.orange),
                ((GradientDrawable) row.findViewById(R.id.new_message).getBackground()).getColor().getDefaultColor());

        row.performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MessageInfoFragment);
        Fragment info = main.getSupportFragmentManager().findFragmentById(R.id.content);
        // The message body fills in after the screen opens, so the test waits for its text.
        waitFor(() -> text(info.getView(), R.id.message_content).startsWith("Films and the archive"));
        assertEquals("Upgrade", text(info.getView(), R.id.message_title));

        ShadowToast.reset();
        // A RoboMenuItem carrying the delete id calls the fragment's menu handler without a real
        // menu.
        info.onOptionsItemSelected(new RoboMenuItem(R.id.delete_message));
        // Confirming the dialog sends the deletion, and the toast follows the server's answer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.message_deleted), ShadowToast.getTextOfLatestToast());
        // With its only message gone, the list shows the no messages text.
        waitFor(() -> shows(main.getWindow().getDecorView(), main.getString(R.string.no_messages)));

        // the TV list, left before its (empty) reply comes, still says there are none
        ShadowToast.reset();
        Activity tvScreen = Robolectric.setupActivity(MainTVActivity.class);
        tv.evrodor.tv.MessagesFragment tvList = new tv.evrodor.tv.MessagesFragment();
        // commitNow adds and then removes the fragment synchronously, so it is already detached
        // before any queued looper work runs.
        tvScreen.getFragmentManager().beginTransaction().add(android.R.id.content, tvList).commitNow();
        tvScreen.getFragmentManager().beginTransaction().remove(tvList).commitNow();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.no_messages), ShadowToast.getTextOfLatestToast());
    }
}
