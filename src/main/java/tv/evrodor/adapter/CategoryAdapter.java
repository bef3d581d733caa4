/*
 * Shows LangChitram names as selectable text rows in a RecyclerView, with at most one row marked
 * selected. setItems copies the given list and redraws every row. onBindViewHolder highlights the
 * row whose position equals selectedPosition and attaches a CategoryClickListener, which changes
 * the selection and calls the callback through the package-visible fields.
 */
package tv.evrodor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import tv.chitram.mobile.R;
import tv.evrodor.callback.ItemImageCallback;
import tv.evrodor.entities.LangChitram;

public final class CategoryAdapter extends RecyclerView.Adapter {

    final ArrayList<LangChitram> items = new ArrayList<>();

    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    int selectedPosition = 0;

    final ItemImageCallback listener;

    public final void setItems(ArrayList<LangChitram> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public CategoryAdapter(ItemImageCallback listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(View.inflate(parent.getContext(), R.layout.ivi_category_item, null));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) h;
        holder.categoryText.setText(items.get(position).getName());
        holder.categoryText.setSelected(position == selectedPosition);
        holder.categoryText.setOnClickListener(new CategoryClickListener(this, holder));
    }
}
