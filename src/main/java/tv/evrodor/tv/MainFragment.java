package tv.evrodor.tv;

import android.os.Bundle;
import android.support.v17.leanback.widget.cg;
import android.support.v17.leanback.widget.ch;
import android.support.v17.leanback.widget.k;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.login.Account;
import tv.evrodor.utils.AppUtils;

/**
 * MainFragment is loaded by {@link MainTVActivity}. It shows main menu for navigating
 * in the app: channel categories, VoD categories, settings, etc.
 */
public final class MainFragment extends BaseTvFragment {

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupBrowse();

        k rowsAdapter = new k(new ch());
        PosterCardPresenter cardPresenter = new PosterCardPresenter();

        // TV tab
        k listRowAdapter = new k(cardPresenter);
        listRowAdapter.a(new NavItem(
                R.id.nav_live,
                R.string.channels,
                R.drawable.ic_video_library_orange_48dp));
        AppUtils header = new AppUtils(2131362157L, getString(R.string.tv_tab));
        rowsAdapter.a(new cg(
                header,
                listRowAdapter));

        // VoD tab
        Account account = KartinaApp.getAccount();
        if (account.getServices().hasVod()) {
            listRowAdapter = new k(cardPresenter);
            listRowAdapter.a(new NavItem(
                    R.id.nav_movies_new,
                    R.string.new_toggle,
                    R.drawable.ic_movie_filter_orange_48dp));
            listRowAdapter.a(new NavItem(
                    R.id.nav_movies_fav,
                    R.string.favorite_group,
                    R.drawable.ic_fav_tv));
            header = new AppUtils(2131362177L, getString(R.string.movies_tab));
            rowsAdapter.a(new cg(
                    header,
                    listRowAdapter));
        }

        // Megogo tab
        if (account.getServices().hasMegogo()) {
            listRowAdapter = new k(new PosterCardPresenter());
            listRowAdapter.a(new NavItem(
                    R.id.nav_mgg_new,
                    R.string.new_toggle,
                    R.drawable.ic_movie_filter_orange_48dp));
            listRowAdapter.a(new NavItem(
                    R.id.nav_mgg_pop,
                    R.string.popular,
                    R.drawable.ic_local_movies_orange_48dp));
            listRowAdapter.a(new NavItem(
                    R.id.nav_mgg_fav,
                    R.string.favorite_group,
                    R.drawable.ic_fav_tv));
            header = new AppUtils(2131362158L, getString(R.string.mgg_tab));
            rowsAdapter.a(new cg(
                    header,
                    listRowAdapter));
        }

        // Ivi tab
        if (account.getServices().hasIvi()) {
            listRowAdapter = new k(new PosterCardPresenter());
            listRowAdapter.a(new NavItem(
                    R.id.nav_ivi_new,
                    R.string.new_toggle,
                    R.drawable.ic_movie_filter_orange_48dp));
            listRowAdapter.a(new NavItem(
                    R.id.nav_ivi_fav,
                    R.string.favorite_group,
                    R.drawable.ic_fav_tv));
            header = new AppUtils(2131362158L, getString(R.string.ivi_tab));
            rowsAdapter.a(new cg(
                    header,
                    listRowAdapter));
        }

        // Settings tab
        listRowAdapter = new k(cardPresenter);
        listRowAdapter.a(new NavItem(
                R.id.nav_settings,
                R.string.settings_tab,
                R.drawable.settings));
        header = new AppUtils(2131362171L, getString(R.string.settings_tab));
        rowsAdapter.a(new cg(
                header,
                listRowAdapter));

        a(rowsAdapter);

        a(new NavItemClickedListener(this));
        a(new NavItemSelectedListener(this));
    }
}
