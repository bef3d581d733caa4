/*
 * On a click on a language card, opens GenreVodFragment with type "last" and that card's language.
 * The new fragment replaces the content container and the transaction goes on the back stack, so
 * Back returns to the language list.
 */
package tv.evrodor.fragments;

import android.os.Bundle;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import tv.chitram.mobile.R;
import tv.evrodor.entities.LangChitram;
import tv.evrodor.tv.GenreVodFragment;

final class LanguageClickListener implements OnItemViewClickedListener {
    private LanguageBrowseFragment owner;

    LanguageClickListener(LanguageBrowseFragment languageBrowseFragment) {
        this.owner = languageBrowseFragment;
    }

    @Override
    public final void onItemClicked(final Presenter.ViewHolder viewHolder, final Object item, final RowPresenter.ViewHolder rowViewHolder, final Row row) {
        // Every item in this row must be a LangChitram, or the cast throws ClassCastException.
        LangChitram langChitram = (LangChitram) item;

        Bundle bundle = new Bundle();
        bundle.putString("type", "last");
        bundle.putString("lang", langChitram.getLang());
        GenreVodFragment fragment = new GenreVodFragment();
        fragment.setArguments(bundle);

        owner.getFragmentManager().beginTransaction()
                .replace(R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }
}
