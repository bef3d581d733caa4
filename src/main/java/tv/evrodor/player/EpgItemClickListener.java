/*
 * On a tap in the programme list, passes the tapped programme, the programme after it and a live
 * flag to the parent PlayerEpgFragment's playProgramme.
 */
package tv.evrodor.player;

import android.view.View;
import android.widget.AdapterView;

import tv.chitram.mobile.R;
import tv.evrodor.entities.realm.EpgItemRealm;

final class EpgItemClickListener implements AdapterView.OnItemClickListener
{

    private EpgFragment fragment;

    EpgItemClickListener(EpgFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Передаем выбранную передачу, следующую за ней и признак прямого эфира.
        boolean playing = view.findViewById(R.id.live).getVisibility() == View.VISIBLE;

        // The live flag comes from whether the row's live view is visible; for the last row the
        // following programme is null.
        EpgItemRealm item = fragment.epgAdapter.getItem(position);
        ((PlayerEpgFragment) fragment.getParentFragment()).playProgramme(item,
                position < fragment.epgAdapter.getCount() - 1 ? fragment.epgAdapter.getItem(position + 1) : null,
                playing);
    }
}
