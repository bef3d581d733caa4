/*
 * Registered by LanguageBrowseFragment for item events; it ignores every event and does not keep
 * the fragment it is given.
 */
package tv.evrodor.fragments;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

final class NoOpItemListener implements OnItemViewSelectedListener {

    NoOpItemListener(LanguageBrowseFragment languageBrowseFragment) {
    }

    @Override
    public final void onItemSelected(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {

    }
}
