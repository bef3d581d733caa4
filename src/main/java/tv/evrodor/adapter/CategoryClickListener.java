package tv.evrodor.adapter;

import android.view.View;

final class CategoryClickListener implements View.OnClickListener {

    CategoryClickListener(CategoryAdapter adapter, CategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    private CategoryAdapter adapter;
    private CategoryViewHolder holder;

    @Override
    public final void onClick(View v) {
        adapter.selectedPosition = holder.getAdapterPosition();
        adapter.listener.onLangSelected(adapter.items.get(holder.getAdapterPosition()));
        adapter.notifyDataSetChanged();
    }

}
