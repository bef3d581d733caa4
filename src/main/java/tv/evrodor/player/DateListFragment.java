/*
 * Tablet variant of the player EPG fragment that adds a list of days beside the pager. Tapping a
 * day loads that day's guide, and focusing the list expands it through a margin animation stored
 * in expandAnimator. selectDate highlights the row that matches selectedDate.
 */
package tv.evrodor.player;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import tv.evrodor.utils.AppUtils;

import tv.chitram.mobile.R;
import tv.evrodor.adapter2.DateAdapter;

public final class DateListFragment extends PlayerEpgFragment {
    ListView dateList;
    ValueAnimator expandAnimator;

    // Selects the list row whose day contains the selected date, or the first row otherwise
    void selectDate(ListView listView, List dates) {
        if (isAdded()) {
            long selected = AppUtils.parseDate(selectedDate);
            for (int i = 0; i < dates.size(); i++) {
                // Rows are ascending day starts, and a date matches row i when it lies in
                // [dates[i], dates[i+1]). The last row has no following bound to test against.
                if (i < dates.size() - 1 && selected >= (Long) dates.get(i) && selected < (Long) dates.get(i + 1)) {
                    // The row is selected 200 ms later through the fragment's handler.
                    handler.postDelayed(new ListSelectRunnable(this, listView, i), 200);
                    return;
                }
            }
            listView.setSelection(0);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        dateList = (ListView) view.findViewById(R.id.date_list);
        dateList.setVisibility(View.VISIBLE);
        dateList.setOnFocusChangeListener(new DateListFocusListener(this));
        ListView listView = dateList;
        ArrayList<Long> items = new ArrayList<>();
        // The list holds 20 days. The start is moved back 15 days and each pass adds one day
        // before storing it, so the first entry is 14 days ago, today is the 15th entry and the
        // last is 5 days ahead.
        LocalDate start = new DateTime().minusDays(15).toLocalDate();
        for (int i = 0; i < 20; i++) {
            start = start.plusDays(1);
            items.add(start.toDateTimeAtStartOfDay().getMillis());
        }
        listView.setAdapter(new DateAdapter(getActivity(), items));
        listView.setOnItemClickListener(new DateItemClickListener(this));
        return view;
    }
}
