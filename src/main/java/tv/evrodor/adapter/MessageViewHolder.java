/*
 * Caches the views of one promotion message row: root takes the tap listener, and the sender,
 * title and date texts are set on each bind. PromotionMessageAdapter switches the badge's
 * background between the new and read states.
 */
package tv.evrodor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import tv.chitram.mobile.R;

public final class MessageViewHolder extends RecyclerView.ViewHolder {

    public View root;
    public TextView senderText;
    public View newBadge;
    public TextView titleText;
    public TextView dateText;

    public MessageViewHolder(View v) {
        super(v);
        root = v;
        senderText = (TextView)v.findViewById(R.id.message_sender);
        newBadge = v.findViewById(R.id.new_message);
        titleText = (TextView)v.findViewById(R.id.message_title);
        dateText = (TextView)v.findViewById(R.id.message_date);
    }
}
