/*
 * Builds the browse menu as rows of navigation cards. The TV and Settings rows are always added,
 * and the VoD, Megogo and Ivi rows are added only when the account's services include them. Each
 * card is a NavItem that carries a view id, a label and an icon. Clicks go to
 * NavItemClickedListener, which switches on that id to open the matching screen. Rows appear in
 * the order they are added.
 */
package tv.evrodor.tv;

import android.os.Bundle;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.login.Account;

/**
 * MainFragment is loaded by {@link MainTVActivity}. It shows main menu for navigating
 * in the app: channel categories, VoD categories, settings, etc.
 */
public final class MainFragment extends BaseTvFragment {

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs the base fragment's browse setup before any rows are attached.
        setupBrowse();

        ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        // The TV, VoD and Settings rows share one presenter instance, while the Megogo and Ivi
        // rows each create their own.
        PosterCardPresenter cardPresenter = new PosterCardPresenter();

        // TV tab
        ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(cardPresenter);
        listRowAdapter.add(new NavItem(
                R.id.nav_live,
                R.string.channels,
                R.drawable.ic_video_library_orange_48dp));
        HeaderItem header = new HeaderItem(2131362157L, getString(R.string.tv_tab));
        rowsAdapter.add(new ListRow(
                header,
                listRowAdapter));

        // VoD tab
        Account account = KartinaApp.getAccount();
        // Example: an account whose services report VoD but neither Megogo nor Ivi ends up with
        // three rows, TV, Movies and Settings.
        if (account.getServices().hasVod()) {
            listRowAdapter = new ArrayObjectAdapter(cardPresenter);
            listRowAdapter.add(new NavItem(
                    R.id.nav_movies_new,
                    R.string.new_toggle,
                    R.drawable.ic_movie_filter_orange_48dp));
            listRowAdapter.add(new NavItem(
                    R.id.nav_movies_fav,
                    R.string.favorite_group,
                    R.drawable.ic_fav_tv));
            header = new HeaderItem(2131362177L, getString(R.string.movies_tab));
            rowsAdapter.add(new ListRow(
                    header,
                    listRowAdapter));
        }

        // Megogo tab
        if (account.getServices().hasMegogo()) {
            // The Megogo row offers new, popular and favorite lists; these ids lead to
            // MegogoVodFragment with "last" or "best" and to MegogoFavoritesFragment.
            listRowAdapter = new ArrayObjectAdapter(new PosterCardPresenter());
            listRowAdapter.add(new NavItem(
                    R.id.nav_mgg_new,
                    R.string.new_toggle,
                    R.drawable.ic_movie_filter_orange_48dp));
            listRowAdapter.add(new NavItem(
                    R.id.nav_mgg_pop,
                    R.string.popular,
                    R.drawable.ic_local_movies_orange_48dp));
            listRowAdapter.add(new NavItem(
                    R.id.nav_mgg_fav,
                    R.string.favorite_group,
                    R.drawable.ic_fav_tv));
            header = new HeaderItem(2131362158L, getString(R.string.mgg_tab));
            rowsAdapter.add(new ListRow(
                    header,
                    listRowAdapter));
        }

        // Ivi tab
        if (account.getServices().hasIvi()) {
            listRowAdapter = new ArrayObjectAdapter(new PosterCardPresenter());
            listRowAdapter.add(new NavItem(
                    R.id.nav_ivi_new,
                    R.string.new_toggle,
                    R.drawable.ic_movie_filter_orange_48dp));
            listRowAdapter.add(new NavItem(
                    R.id.nav_ivi_fav,
                    R.string.favorite_group,
                    R.drawable.ic_fav_tv));
            header = new HeaderItem(2131362158L, getString(R.string.ivi_tab));
            rowsAdapter.add(new ListRow(
                    header,
                    listRowAdapter));
        }

        // Settings tab
        listRowAdapter = new ArrayObjectAdapter(cardPresenter);
        // The Settings card opens PreferencesTvActivity for a result, and MainTVActivity checks
        // that result to decide whether to restart into the main activity.
        listRowAdapter.add(new NavItem(
                R.id.nav_settings,
                R.string.settings_tab,
                R.drawable.settings));
        header = new HeaderItem(2131362171L, getString(R.string.settings_tab));
        rowsAdapter.add(new ListRow(
                header,
                listRowAdapter));

        setAdapter(rowsAdapter);

        // The click listener uses this fragment's fragment manager and activity to open screens;
        // the selection listener takes the fragment but ignores it.
        setOnItemViewClickedListener(new NavItemClickedListener(this));
        setOnItemViewSelectedListener(new NavItemSelectedListener(this));
    }
}
