/*
 * Registered by LanguageBrowseFragment for item events; it ignores every event and does not keep
 * the fragment it is given.
 */
package tv.evrodor.fragments;

import android.support.v17.leanback.widget.di;
import android.support.v17.leanback.widget.dv;
import android.support.v17.leanback.widget.z;

final class NoOpItemListener implements z {

    NoOpItemListener(LanguageBrowseFragment languageBrowseFragment) {
    }

    @Override
    public final void a(di viewHolder, Object item, dv rowViewHolder, Object row) {

    }
}
