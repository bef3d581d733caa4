/*
 * Supplies genre names to a Spinner, both for the closed spinner and for its drop-down list.
 * getView and getDropDownView share one binding method, which picks the platform's simple spinner
 * layouts. The closed view gets white bold light text, and drop-down rows get the themed text
 * color with left padding. The genre list is copied in the constructor and in setGenres.
 */
package tv.evrodor.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import tv.chitram.mobile.R;
import tv.evrodor.entities.Genre;
import tv.evrodor.utils.DimensionUnit;

public final class GenreSpinnerAdapter extends BaseAdapter {

    private final ArrayList<Genre> genres = new ArrayList<>();

    public GenreSpinnerAdapter(ArrayList<Genre> genres) {
        this.genres.addAll(genres);
    }

    public final void setGenres(ArrayList<Genre> genres) {
        this.genres.clear();
        this.genres.addAll(genres);
        notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, false);
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, true);
    }

    /**
     * dropdown selects the layout, the color and the extra styling, so both views come from one
     * code path.
     */
    private View bindView(int position, View convertView, ViewGroup parent, boolean dropdown) {
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(dropdown ? android.R.layout.simple_spinner_dropdown_item : android.R.layout.simple_spinner_item, parent, false);

        int color;
        if (dropdown)
            color = parent.getContext().getResources().getColor(R.color.text_primary);
        else
            color = Color.WHITE;
        TextView genreText = (TextView) convertView.findViewById(android.R.id.text1);
        genreText.setTextColor(color);
        // The size is given in sp, so it follows the user's font scale setting.
        genreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The 25 dp left padding is converted to pixels for the current screen density before it
        // is applied.
        if (dropdown)
            genreText.setPadding((int) DimensionUnit.DP.toPixels(25f, parent.getContext()), 0, 0, 0);
        else
            genreText.setTypeface(Typeface.create("sans-serif-light", Typeface.BOLD));
        String genre = genres.get(position).getName();
        // Only the first letter is upper-cased, so "drama" becomes "Drama". The name must have at
        // least one character, or substring(0, 1) throws.
        genre = genre.substring(0, 1).toUpperCase() + genre.substring(1, genre.length());
        genreText.setText(genre);
        return convertView;
    }

    @Override
    public final int getCount() {
        return genres.size();
    }

    @Override
    public final Object getItem(int position) {
        return genres.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }
}
