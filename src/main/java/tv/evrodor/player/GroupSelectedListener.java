/*
 * While the group list has focus, each selection change asks PlayerEpgFragment.showGroups to show
 * the group at that index, passing false where a click passes true; ListFocusListener adds this
 * listener on focus and removes it on focus loss.
 */
package tv.evrodor.player;

import android.view.View;
import android.widget.AdapterView;

final class GroupSelectedListener implements AdapterView.OnItemSelectedListener
{

    private GroupListFragment fragment;

    GroupSelectedListener(GroupListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long l)
    {
        // Сообщаем родительскому фрагменту, чтобы показал список групп.
        ((PlayerEpgFragment) fragment.getParentFragment()).showGroups(fragment.adapter.getItems(), false, index);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {

    }
}
