/*
 * Pull-to-refresh handler that reloads the messages list through MessagesFragment.loadMessages.
 */
package tv.evrodor.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

final class MessagesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private MessagesFragment fragment;

    MessagesRefreshListener(final MessagesFragment messagesFragment) {
        this.fragment = messagesFragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadMessages();
    }
}
