package tv.evrodor.player;

import android.view.View;

final class ListFocusListener implements View.OnFocusChangeListener
{

    private ListFragmentBase fragment;

    ListFocusListener(ListFragmentBase fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // В зависимости от фокуса запускаем различные слушатели.
        if (hasFocus)
        {
            // При переключении передаем курсор на выбор, чтобы показать, где мы находимся
            fragment.listView.setOnItemSelectedListener(fragment.createItemSelectedListener());
            fragment.onItemFocused(fragment.listView.getSelectedItemPosition());
        }
        else
        {
            fragment.listView.setOnItemSelectedListener(null);
        }
    }
}
