/*
 * Holds the one TextView of a category row, looked up once when the row is created so each bind
 * can reuse it.
 */
package tv.evrodor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import tv.chitram.mobile.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

	public TextView categoryText;
	
	public CategoryViewHolder(View v) {
		super(v);
		categoryText = (TextView)v.findViewById(R.id.category_text);
	}

}
