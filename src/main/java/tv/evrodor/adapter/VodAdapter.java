/*
 * Binds VodItem rows for ItemListAdapter: the name and description are rendered from HTML, the
 * poster is loaded with Glide, and each row's container gets a VodClickListener.
 */
package tv.evrodor.adapter;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import tv.evrodor.KartinaApp;
import tv.evrodor.callback.ItemImageCallback;
import tv.evrodor.entities.VodItem;

public final class VodAdapter extends ItemListAdapter<VodItem> {

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
		MovieViewHolder holder = (MovieViewHolder) h;
		VodItem item = getItem(position);
		holder.container.setOnClickListener(new VodClickListener(this, holder));
		holder.nameText.setText(Html.fromHtml(item.getName()));
		holder.descText.setText(Html.fromHtml(item.getDescription()));
		// The poster gets a transition name built from its position, such as "3_image", which is
		// unique within the list.
		ViewCompat.setTransitionName(holder.posterView, String.valueOf(position) + "_image");

        if (position < getItemCount()) {
            String poster = item.getPosterLink();
            // The poster link is preferred; the poster field is used when the link is null or
            // empty.
            if (TextUtils.isEmpty(poster))
                poster = item.getPoster();
            // Relative poster paths are resolved against the middleware address
            if (!poster.startsWith("http"))
                poster = KartinaApp.getMwUrl() + poster;
            Glide.with(holder.container.getContext()).load(poster).into(holder.posterView);
        }
	}

    public VodAdapter(ItemImageCallback<VodItem> listener, ArrayList<VodItem> items) {
        super(listener, items);
    }

}
