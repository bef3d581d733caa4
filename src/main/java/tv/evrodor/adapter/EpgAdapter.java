/*
 * Lists the EPG programs of one channel in a RecyclerView, each row showing start time, duration,
 * a live marker and an optional record button. The adapter keeps its own copy of the items.
 * replaceItems diffs old against new with EpgDiffCallback, so only changed rows are updated.
 * Durations and the live state come from the next item's start, so the list is expected in
 * start-time order. Taps go through EpgClickListener to the host EpgFragment.
 */
package tv.evrodor.adapter;

import tv.evrodor.utils.AppUtils;
import android.content.Context;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import tv.chitram.mobile.R;
import tv.evrodor.entities.realm.EpgItemRealm;
import tv.evrodor.fragments.EpgFragment;
import tv.evrodor.util.EpgDiffCallback;

public final class EpgAdapter extends RecyclerView.Adapter {

	/**
	 * When false, the record button is never shown, whatever the program times.
	 */
	private final boolean recordable;

	private final ArrayList<EpgItemRealm> items;

	final EpgFragment host;

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new EpgViewHolder(View.inflate(parent.getContext(), R.layout.epg_item, null));
	}

	public EpgAdapter(EpgFragment host, ArrayList<EpgItemRealm> items, boolean recordable) {
		this.items = new ArrayList<>(items);
        this.host = host;
		this.recordable = recordable;
	}

	public final void replaceItems(ArrayList<EpgItemRealm> newItems) {
		// The diff must be computed before items is cleared, because it compares the old contents
		// with newItems.
		DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new EpgDiffCallback(items, newItems));
		items.clear();
		items.addAll(newItems);
		diffResult.dispatchUpdatesTo(this);
	}

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
		EpgViewHolder holder = (EpgViewHolder)h;
		long currentTime = AppUtils.getNowSeconds();

		EpgItemRealm item = items.get(position);
		// Recording is offered only for programs that started within the last 14 days
		holder.recordView.setVisibility(recordable && item.getUtStart() < currentTime && item.getUtStart() > currentTime - TimeUnit.DAYS.toSeconds(14) ? View.VISIBLE : View.GONE);
		// A row is live when now lies strictly between its start and the next row's start. The
		// last row can never be live because it has no next start. Live rows hide the record
		// button even if it was shown just above.
		if (position < items.size() - 1 && currentTime > items.get(position).getUtStart() && currentTime < items.get(position + 1).getUtStart()) {
			holder.recordView.setVisibility(View.GONE);
			holder.liveText.setVisibility(View.VISIBLE);
        } else
            holder.liveText.setVisibility(View.GONE);

		holder.nameText.setText(items.get(position).getProgramName());
		holder.startText.setText(AppUtils.formatTimeOfDay(items.get(position).getUtStart()));

		if (position < items.size() - 1) {
			Context context = host.getActivity();
			long start = items.get(position).getUtStart();
			// Integer division drops leftover seconds. For example, a 5400-second gap gives 90
			// minutes, shown as "1" plus the hour string, then " 30" plus the min string.
			long minutes = (items.get(position + 1).getUtStart() - start) / 60L;
			String duration;
			if (minutes >= 60L) {
				String restMinutes = String.valueOf(minutes % 60L);
				duration = String.valueOf(minutes / 60L) + context.getString(R.string.hour) + " " + restMinutes
						+ context.getString(R.string.min);
			} else {
				duration = String.valueOf(minutes) + context.getString(R.string.min);
			}
			holder.durationText.setText(duration);
		} else
            holder.durationText.setText(host.getString(R.string.min_empty));
		holder.root.setOnClickListener(new EpgClickListener(this, holder));
    }
}
