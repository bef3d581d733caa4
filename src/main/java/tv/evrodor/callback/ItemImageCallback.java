/*
 * Callback for list items that loads an item's image into a view and reports the language entry
 * the user selected.
 */
package tv.evrodor.callback;

import android.widget.ImageView;

import tv.evrodor.entities.LangChitram;

public interface ItemImageCallback<T extends Identifiable> {
    void loadImage(final ImageView imageView, final T item);
    void onLangSelected(final LangChitram itemSelected);
}
