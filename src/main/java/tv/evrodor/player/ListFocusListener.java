package tv.evrodor.player;

import android.view.View;
import android.widget.AdapterView;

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
            int position = fragment.listView.getSelectedItemPosition();
            if (position != AdapterView.INVALID_POSITION)
            {
                fragment.onItemFocused(position);
            }
        }
        else
        {
            fragment.listView.setOnItemSelectedListener(null);
        }
    }
}
