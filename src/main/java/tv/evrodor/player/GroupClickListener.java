/*
 * Passes a tapped group's index and the whole group list to PlayerEpgFragment.showGroups with
 * true, where GroupSelectedListener makes the same call with false.
 */
package tv.evrodor.player;

import android.view.View;
import android.widget.AdapterView;

final class GroupClickListener implements AdapterView.OnItemClickListener
{

    private GroupListFragment fragment;

    GroupClickListener(GroupListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l)
    {
        // Сообщаем родительскому фрагменту, чтобы показал список групп.
        ((PlayerEpgFragment) fragment.getParentFragment()).showGroups(fragment.adapter.getItems(), true, index);
    }
}
