/*
 * Shows promotion messages as RecyclerView rows, each with a status badge, the type prefixed with
 * "#", a title and a creation date. Taps go to MessageClickListener, which reads the
 * package-visible fragment and messages fields.
 */
package tv.evrodor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.PromotionMessage;
import tv.evrodor.fragments.MessagesFragment;

public class PromotionMessageAdapter extends RecyclerView.Adapter {

    final MessagesFragment fragment;
    /**
     * Holds the caller's list as passed in, not a copy, so changes made to that list elsewhere
     * show up at the next redraw.
     */
    final ArrayList<PromotionMessage> messages;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(View.inflate(parent.getContext(), R.layout.messages_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        MessageViewHolder holder = (MessageViewHolder)h;
        // A status of "new" in any letter case gives the orange badge; any other status gives
        // gray.
        boolean isNew = messages.get(position).getStatus().equalsIgnoreCase("new");
        holder.newBadge.setBackgroundResource(isNew ? R.drawable.circle_orange : R.drawable.circle_gray);
        holder.senderText.setText("#" + messages.get(position).getType());
        holder.titleText.setText(messages.get(position).getTitle());
        // dtCreate is a string of Unix seconds that is parsed and multiplied by 1000, so "86400"
        // becomes 86400000 ms before formatting as dd/MM/yy. Non-numeric text makes parseLong
        // throw.
        holder.dateText.setText(new SimpleDateFormat("dd/MM/yy", KartinaApp.getLocale()).format(Long.parseLong(messages.get(position).getDtCreate()) * 1000L));
        holder.root.setOnClickListener(new MessageClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public PromotionMessageAdapter(MessagesFragment fragment, ArrayList<PromotionMessage> messages) {
        this.messages = messages;
        this.fragment = fragment;
    }
}
