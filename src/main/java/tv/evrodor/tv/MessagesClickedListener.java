/*
 * Opens the details of a clicked message. The item is put into a Bundle under "data", and a
 * PromotionDetailsFragment replaces the content. The transaction goes on the back stack, so Back
 * returns to the list.
 */
package tv.evrodor.tv;

import android.os.Bundle;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import tv.chitram.mobile.R;
import tv.evrodor.entities.PromotionMessage;

final class MessagesClickedListener implements OnItemViewClickedListener {

    private MessagesFragment messagesFragment;

    MessagesClickedListener(MessagesFragment messagesFragment) {
        this.messagesFragment = messagesFragment;
    }

    @Override
    public final void onItemClicked(
            Presenter.ViewHolder itemViewHolder,
            Object item,
            RowPresenter.ViewHolder rowViewHolder,
            Row row) {
        PromotionDetailsFragment fragment = new PromotionDetailsFragment();
        Bundle bundle = new Bundle();
        // The cast expects the grid to hold PromotionMessage items, and the key must match the one
        // PromotionDetailsFragment reads from its arguments.
        bundle.putParcelable("data", (PromotionMessage) item);
        fragment.setArguments(bundle);
        messagesFragment.getFragmentManager().beginTransaction()
                .replace(R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }
}
