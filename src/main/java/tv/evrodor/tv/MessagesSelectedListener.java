package tv.evrodor.tv;

import android.support.v17.leanback.widget.di;
import android.support.v17.leanback.widget.dv;
import android.support.v17.leanback.widget.z;

final class MessagesSelectedListener implements z {

    MessagesSelectedListener(MessagesFragment messagesFragment) {
    }

    @Override
    public final void a(
            di itemViewHolder,
            Object item,
            dv rowViewHolder,
            Object row) {
    }
}
