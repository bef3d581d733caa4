/*
 * Base for the player's group and channel lists: it inflates player_item, takes the adapter and
 * click listener from the subclass, and wires the focus handling both share. The item-selected
 * listener is not set here; ListFocusListener attaches it only while the list has focus and
 * detaches it afterwards.
 */
package tv.evrodor.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import tv.chitram.mobile.R;
import tv.evrodor.adapter2.ListAdapterBase;

public abstract class ListFragmentBase<T> extends Fragment
{

    protected ListAdapterBase<T> adapter;
    protected ListView listView;

    protected ListFragmentBase()
    {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        View root = layoutInflater.inflate(R.layout.player_item, viewGroup, false);
        adapter = createAdapter();
        listView = (ListView) root.findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(createItemClickListener());
        listView.setOnFocusChangeListener(new ListFocusListener(this));
        listView.setOnLongClickListener(new NoOpLongClickListener(this));
        return root;
    }

    protected abstract ListAdapterBase<T> createAdapter();

    protected abstract AdapterView.OnItemClickListener createItemClickListener();

    protected abstract AdapterView.OnItemSelectedListener createItemSelectedListener();

    /**
     * The default does nothing; ChannelListFragment overrides it to switch channel after a delay,
     * and GroupListFragment keeps the no-op.
     */
    public void onItemFocused(int position)
    {

    }

}
