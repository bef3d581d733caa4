/*
 * Opens a promotion message when its row is tapped. It marks the message read, then replaces the
 * fragment in the MessagesFragment's container with a MessageInfoFragment that receives the
 * message as the "data" parcelable. The change is added to the back stack, so Back returns to the
 * list.
 */
package tv.evrodor.adapter;

import android.os.Bundle;
import android.view.View;

import tv.evrodor.entities.PromotionMessage;
import tv.evrodor.fragments.MessageInfoFragment;
import tv.evrodor.fragments.MessagesFragment;

final class MessageClickListener implements View.OnClickListener {

    private PromotionMessageAdapter adapter;
    private MessageViewHolder holder;

    MessageClickListener(PromotionMessageAdapter adapter, MessageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        PromotionMessage msg = adapter.messages.get(holder.getAdapterPosition());
        msg.markRead();

        MessagesFragment host = adapter.fragment;
        final MessageInfoFragment messageInfoFragment = new MessageInfoFragment();
        final Bundle data = new Bundle();
        data.putParcelable("data", msg);
        messageInfoFragment.setArguments(data);
        // commitAllowingStateLoss lets the transaction go through even after the activity's state
        // has been saved.
        host.getFragmentManager().beginTransaction().replace(host.getId(), messageInfoFragment).addToBackStack(null).commitAllowingStateLoss();
    }

}
