/*
 * Reacts to a tap in the tablet date list by pointing the EPG page at that day and loading that
 * day's guide.
 */
package tv.evrodor.player;

import android.view.View;
import android.widget.AdapterView;

import java.util.Date;

import tv.evrodor.utils.AppUtils;

final class DateItemClickListener implements AdapterView.OnItemClickListener {
    private DateListFragment fragment;

    DateItemClickListener(DateListFragment dateListFragment) {
        fragment = dateListFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Page 2 of the pager holds the EPG list; if that page is not created yet, the tap does
        // nothing.
        EpgFragment listFragment =
                (EpgFragment) fragment.getPagerAdapter().getFragment(2);
        if (listFragment != null) {
            listFragment.getView().requestFocus();
            // Adapter items are day-start timestamps in milliseconds. The same value sets the EPG
            // header and, once formatted, the request date. Passing a null channel keeps the
            // current one.
            long item = (Long) parent.getAdapter().getItem(position);
            listFragment.setDate(item);
            fragment.loadEpg(null, AppUtils.formatDate(new Date(item)));
        }
    }
}
