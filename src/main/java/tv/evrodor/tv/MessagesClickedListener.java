package tv.evrodor.tv;

import android.os.Bundle;
import android.support.v17.leanback.widget.di;
import android.support.v17.leanback.widget.dv;
import android.support.v17.leanback.widget.y;

import tv.chitram.mobile.R;
import tv.evrodor.entities.PromotionMessage;

final class MessagesClickedListener implements y {

    private MessagesFragment messagesFragment;

    MessagesClickedListener(MessagesFragment messagesFragment) {
        this.messagesFragment = messagesFragment;
    }

    @Override
    public final void b(
            di itemViewHolder,
            Object item,
            dv rowViewHolder,
            Object row) {
        PromotionDetailsFragment fragment = new PromotionDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", (PromotionMessage) item);
        fragment.setArguments(bundle);
        messagesFragment.getFragmentManager().beginTransaction()
                .replace(R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }
}
