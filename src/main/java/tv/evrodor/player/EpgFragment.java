/*
 * Shows one channel's programme guide: a list of EpgItemRealm rows under a date header and a
 * channel name, with a fading TextSwitcher for the loading and no-programme notices. The parent
 * PlayerEpgFragment drives it: refresh empties the list and shows loading, updateEpg installs new
 * items and picks the scroll position, and setDate and setName update the header. Taps on rows go
 * through EpgItemClickListener, which reads the package-private epgAdapter.
 */
package tv.evrodor.player;

import tv.evrodor.utils.AppUtils;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import io.realm.RealmList;

import java.util.Date;

import tv.chitram.mobile.R;
import tv.evrodor.adapter2.EpgAdapter;
import tv.evrodor.entities.realm.EpgItemRealm;
import tv.evrodor.persistence.Direction;

public final class EpgFragment extends Fragment
{
    private ListView epgList;
    EpgAdapter epgAdapter;
    private TextSwitcher infoSwitcher;
    private TextView dateView;
    private TextView nameView;

    public EpgFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        View root = layoutInflater.inflate(R.layout.player_epg_item, viewGroup, false);

        // Текст информации об отсутствии телепрограммы
        infoSwitcher = (TextSwitcher) root.findViewById(R.id.info);
        // The factory inflates a text_info view for each of the switcher's children.
        infoSwitcher.setFactory(new EpgInfoViewFactory(this, layoutInflater));
        Animation in = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
        // Both fades last 400 ms.
        in.setDuration(400);
        out.setDuration(400);
        infoSwitcher.setInAnimation(in);
        infoSwitcher.setOutAnimation(out);

        // Телепрограмма отметок канала
        epgList = (ListView) root.findViewById(R.id.list);

        // Starts empty; hasArchive is read from the parent once here, and updateEpg passes it
        // again with each new set of items.
        epgAdapter = new EpgAdapter(getActivity(),
                ((PlayerEpgFragment) getParentFragment()).hasArchive(),
                new RealmList<EpgItemRealm>());
        epgList.setOnItemClickListener(new EpgItemClickListener(this));

        epgList.setAdapter(epgAdapter);
        ViewStub header = (ViewStub) root.findViewById(R.id.header);
        header.setLayoutResource(R.layout.header_tv);
        // The ViewStub is replaced by header_tv, so the date view is looked up in the inflated
        // header rather than in root.
        View inflated = header.inflate();
        dateView = (TextView) inflated.findViewById(R.id.date);
        // The header shows the current date until setDate is called.
        dateView.setText(AppUtils.formatDateLabel(new Date().getTime()));

        // Отображаем заголовок канала до зарузки программы
        nameView = (TextView) root.findViewById(R.id.name);
        ((PlayerEpgFragment) getParentFragment()).showChannel(null);
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);

        // Rows are rebound whenever the fragment becomes visible again; epgAdapter is null before
        // onCreateView.
        if (!hidden && epgAdapter != null)
        {
            epgAdapter.notifyDataSetChanged();
        }
    }

    public void refresh()
    {
        // Calls made before attach or after detach do nothing.
        if (isAdded())
        {
            // Clearing choices first drops any checked row, so no stale highlight stays on the
            // empty list.
            epgList.clearChoices();
            epgList.invalidateViews();

            epgAdapter.setItems(new RealmList<EpgItemRealm>());
            infoSwitcher.setText(getString(R.string.loading));
            infoSwitcher.setVisibility(View.VISIBLE);
        }
    }

    public void updateEpg(RealmList<EpgItemRealm> epgItems, boolean hasArchive, Direction recall)
    {
        if (isAdded())
        {
            epgAdapter.setItems(epgItems, hasArchive);
            // With items, the notice is hidden and its text reset to loading for the next refresh;
            // with none, the text becomes no_epg and its visibility is left as refresh set it.
            if (!epgItems.isEmpty())
            {
                infoSwitcher.setVisibility(View.GONE);
                infoSwitcher.setText(getString(R.string.loading));
            }
            else
            {
                infoSwitcher.setText(getString(R.string.no_epg));
            }

            if (isAdded())
            {
                // A null recall means a normal load that scrolls to the programme airing now; NEXT
                // shows the first item and any other direction shows the last.
                if (recall == null)
                {
                    long now = AppUtils.getNowSeconds();
                    for (int i = 0; i < epgItems.size(); i++)
                    {
                        if (i < epgItems.size() - 1)
                        {
                            EpgItemRealm stop = epgItems.get(i);
                            EpgItemRealm next = epgItems.get(i + 1);
                            // Item i is current when now lies strictly between its start and the
                            // next item's start, and the check also needs i > 1; the row is placed
                            // two row heights below the top so two earlier items stay visible.
                            // With starts 100, 200, 300, 400 and now 350, i = 2 matches.
                            if (now > stop.getUtStart() && now < next.getUtStart() && i > 1)
                            {
                                epgList.setSelectionFromTop(i, epgAdapter.getItemHeight() * 2);
                                return;
                            }
                        }
                    }
                    // Reached when no item matches, which includes the last item, the first two
                    // items and an empty list.
                    epgList.setSelection(0);
                }
                else
                {
                    // On an empty list getCount() - 1 is -1.
                    epgList.setSelection(recall == Direction.NEXT ? 0 : epgAdapter.getCount() - 1);
                }
            }
        }
    }

    public void setDate(long time)
    {
        // Before onCreateView the header views are null and the call is ignored, as it is in
        // setName.
        if (dateView != null)
        {
            dateView.setText(AppUtils.formatDateLabel(time));
        }
    }

    public void setName(String displayName)
    {
        if (nameView != null)
        {
            nameView.setText(displayName);
        }
    }

    public void notifyDataChanged()
    {
        // Requires onCreateView to have run, because epgAdapter is created there.
        epgAdapter.notifyDataSetChanged();
    }
}
