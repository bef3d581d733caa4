/*
 * Binds program-guide entries to rows showing the start time and program name, plus a record
 * marker and a live marker. Marker visibility depends on the recordable flag, the current time
 * from AppUtils.getNowSeconds(), and the next entry's start. The live marker is therefore only right when entries
 * are ordered by start time.
 */
package tv.evrodor.adapter2;

import tv.evrodor.utils.AppUtils;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.realm.RealmList;

import java.util.List;
import java.util.concurrent.TimeUnit;

import tv.chitram.mobile.R;
import tv.evrodor.entities.realm.EpgItemRealm;

public final class EpgAdapter extends ListAdapterBase<EpgItemRealm>
{
    /**
     * Set at construction and replaced by the two-argument setItems. That method assigns it before
     * the base notifies, so the rebind sees the new value.
     */
    private boolean recordable;

    public EpgAdapter(Context context, boolean recordable, RealmList<EpgItemRealm> items)
    {
        super(context, items);
        this.recordable = recordable;
    }

    @Override public void setItems(List<EpgItemRealm> items, boolean recordable)
    {
        this.recordable = recordable;
        super.setItems(items);
    }

    @Override public View getView(int position, View convertView, ViewGroup parent)
    {
        View item;
        EpgViewHolder holder;
        if (convertView == null)
        {
            item = inflateItem(R.layout.epg_player_layout, parent);
            adjustItemHeight(item, parent);
            holder = new EpgViewHolder(item);
            item.setTag(holder);
        }
        else
        {
            item = convertView;
            holder = (EpgViewHolder) item.getTag();
        }

        final long nowUtc = AppUtils.getNowSeconds();
        EpgItemRealm epgItem = getItem(position);
        // Start times and the current time are treated as seconds here, since the window subtracts
        // TimeUnit.DAYS.toSeconds(14), which is 1,209,600.
        holder.recordView.setVisibility(
                recordable                                             // if recordable
                        && epgItem.getUtStart() < nowUtc             // if is in the past
                        && epgItem.getUtStart() > nowUtc - TimeUnit.DAYS.toSeconds(14)  // less than 2 weeks ago
                        ? View.VISIBLE : View.GONE);

        // An entry is live when now falls between its start and the next entry's start, so the
        // last entry is never marked live. This check runs after the record one, so a live entry
        // always hides its record marker.
        if (position < getCount() - 1
                && nowUtc > epgItem.getUtStart()
                && nowUtc < getItem(position + 1).getUtStart())
        {
            holder.liveView.setVisibility(View.VISIBLE);
            holder.recordView.setVisibility(View.GONE);
        }
        else
        {
            holder.liveView.setVisibility(View.GONE);
        }

        holder.startView.setText(AppUtils.formatTimeOfDay(getItem(position).getUtStart()));
        holder.nameView.setText(getItem(position).getProgramName());

        return item;
    }
}
