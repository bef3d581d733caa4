/*
 * Retitles the drawer's messages item from the broadcast count. A positive count uses the
 * alternate title with the number inserted; zero or a missing extra restores the plain title.
 */
package tv.evrodor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tv.chitram.mobile.R;

final class MessagesReceiver extends BroadcastReceiver {

    private MainActivity activity;

    MessagesReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if(intent != null) {
            int messages = intent.getIntExtra("messages", 0);
            activity.navigationView.getMenu().findItem(R.id.nav_messages)
                    .setTitle(messages > 0 ? activity.getString(R.string.messages_alt, String.valueOf(messages)) : activity.getString(R.string.messages));
        }
    }
}
