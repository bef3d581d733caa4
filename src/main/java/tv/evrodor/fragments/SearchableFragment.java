/*
 * Base for list screens that show items in a RecyclerView with a search box in the action bar.
 * onCreateView inflates the layout and calls the subclass's setupContent, which must create the
 * adapter, because the adapter is attached to the list straight afterwards. The options menu links
 * the search field to SearchSubmitListener, which calls the subclass's search, and on API 17 and
 * up to SearchDismissListener. The scroll listener is added in onStart and removed in onStop, so a
 * subclass must set scrollListener before onStart runs.
 */
package tv.evrodor.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.activity.MainActivity;
import tv.evrodor.adapter.ItemListAdapter;
import tv.evrodor.callback.EndlessScrollListener;
import tv.evrodor.callback.Identifiable;

public abstract class SearchableFragment<T extends Identifiable> extends BaseChannelFragment {
    /**
     * Assigned by subclasses in setupContent, since onCreateView hands it to the RecyclerView
     * right after that call.
     */
    protected ItemListAdapter<T> adapter;
    private RecyclerView recyclerView;
    /**
     * Supplied by the subclass. It is added in onStart and removed in onStop, so it is never
     * attached twice across restarts.
     */
    protected EndlessScrollListener scrollListener;

    /**
     * Null until onCreateOptionsMenu runs; both search listeners read it through their owner.
     */
    protected SearchView.SearchAutoComplete searchText;
    protected int viewMode;
    /**
     * Paging and sort state for subclasses to use; nothing in this class changes it.
     */
    protected int page = 1;
    protected String sortOrder = "last";
    protected SwipeRefreshLayout refreshLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the search box is never wired.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.movies_layout, container, false);
        setupContent(savedInstanceState, rootView);

        final RecyclerView.LayoutManager layoutManager;
        // Extra-large screens get one more grid column
        int columns = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) ?
                5 : 4;
        // Tablets get a grid, for example 5 columns on an extra-large screen and 4 on other sizes;
        // phones get a single-column list and columns is not used.
        if (KartinaApp.isTablet())
            layoutManager = new GridLayoutManager(getActivity(), columns);
        else
            layoutManager = new LinearLayoutManager(getActivity());

        recyclerView = (RecyclerView) rootView.findViewById(R.id.movies_list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Items added to the list animate over 300 ms.
        recyclerView.getItemAnimator().setAddDuration(300L);
        return rootView;
    }

    protected abstract void setupContent(final Bundle savedInstanceState, final View rootView);

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.movies_menu, menu);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchText = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchText.setTextSize(16);
        searchText.setTextColor(Color.WHITE);
        searchText.setOnEditorActionListener(new SearchSubmitListener(this));

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // Links the search view to the host activity's searchable configuration.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        // The AutoCompleteTextView dismiss listener exists only from API 17, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            searchText.setOnDismissListener(new SearchDismissListener(this));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        recyclerView.addOnScrollListener(scrollListener);
        showLoading(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_fav:
                getActivity().startActivity(createFavoritesIntent());
                break;
        }
        // Returning false leaves the item unconsumed, even after the favorites screen has been
        // started.
        return false;
    }

    protected abstract Intent createFavoritesIntent();

    public abstract void search(final String query);

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.removeOnScrollListener(scrollListener);
        showLoading(false);
    }

    /**
     * Finds the swipe layout under the given root and sets only its colours; it sets no refresh
     * listener.
     */
    protected final void setupRefresh(View rootView) {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.orange, R.color.darkorange, R.color.orange);
    }

    /**
     * The spinner belongs to the activity's layout, not this fragment's. The cast requires the
     * host to be MainActivity, and any other host throws ClassCastException.
     */
    protected final AppCompatSpinner setupSpinner(final SpinnerAdapter spinnerAdapter, final AdapterView.OnItemSelectedListener itemSelectedListener) {
        AppCompatSpinner spinner = (AppCompatSpinner) ((MainActivity) getActivity()).findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(itemSelectedListener);
        spinner.setAdapter(spinnerAdapter);
        spinner.setDropDownWidth(getResources().getDimensionPixelSize(R.dimen.spinner_width));
        return spinner;
    }
}
