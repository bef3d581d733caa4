/*
 * Turns a click on a main menu card into navigation. Only NavItem clicks act, and the item's id
 * picks the target. List and message screens replace the content container and go on the back
 * stack. Settings starts as an activity for a result. Rate and share launch external apps, and
 * show AppNotFoundFragment when no app can handle them. Ids with no case do nothing.
 */
package tv.evrodor.tv;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import tv.chitram.mobile.R;
import tv.evrodor.fragments.LanguageBrowseFragment;

final class NavItemClickedListener implements OnItemViewClickedListener {

    private MainFragment mainFragment;

    NavItemClickedListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public final void onItemClicked(
            Presenter.ViewHolder itemViewHolder,
            Object item,
            RowPresenter.ViewHolder rowViewHolder,
            Row row) {
        // Other item types fall through without any action.
        if (item instanceof NavItem) {
            // fragment and intent are declared once, outside the switch, and each case assigns
            // them.
            Fragment fragment;
            Intent intent;

            NavItem navItem = (NavItem) item;

            // Case labels on R.id values work because those ids are compile-time constants in an
            // application module.
            switch (navItem.getId()) {
                case R.id.nav_live:
                    fragment = new ChannelsFragment();
                    // Replacing the content and calling addToBackStack lets Back restore the main
                    // menu; each fragment case below follows the same pattern.
                    mainFragment.getFragmentManager().beginTransaction()
                            .replace(R.id.content, fragment)
                            .addToBackStack(null)
                            .commit();
                    break;

                case R.id.nav_movies_new:
                    Bundle bundle = new Bundle();
                    // New VoD opens the language browser with type "last"; the popular case below
                    // opens the genre list with "best".
                    bundle.putString("type", "last");
                    fragment = new LanguageBrowseFragment();
                    fragment.setArguments(bundle);
                    mainFragment.getFragmentManager().beginTransaction()
                            .replace(R.id.content, fragment)
                            .addToBackStack(null)
                            .commit();
                    break;
                case R.id.nav_movies_popular:
                    // bundle was declared in the case above, and switch cases share one scope, so
                    // later cases assign it instead of declaring it again.
                    bundle = new Bundle();
                    bundle.putString("type", "best");
                    fragment = new GenreVodFragment();
                    fragment.setArguments(bundle);
                    mainFragment.getFragmentManager().beginTransaction()
                            .replace(R.id.content, fragment)
                            .addToBackStack(null)
                            .commit();
                    break;
                case R.id.nav_movies_fav:
                    // Favorites opens a VodFragment with no arguments.
                    fragment = new VodFragment();
                    mainFragment.getFragmentManager().beginTransaction()
                            .replace(R.id.content, fragment)
                            .addToBackStack(null)
                            .commit();
                    break;

                case R.id.nav_mgg_new:
                    // Megogo new and popular open the same fragment and differ only in the "type"
                    // argument, "last" or "best".
                    bundle = new Bundle();
                    bundle.putString("type", "last");
                    fragment = new MegogoVodFragment();
                    fragment.setArguments(bundle);
                    mainFragment.getFragmentManager().beginTransaction()
                            .replace(R.id.content, fragment)
                            .addToBackStack(null)
                            .commit();
                    break;
                case R.id.nav_mgg_pop:
                    bundle = new Bundle();
                    bundle.putString("type", "best");
                    fragment = new MegogoVodFragment();
                    fragment.setArguments(bundle);
                    mainFragment.getFragmentManager().beginTransaction()
                            .replace(R.id.content, fragment)
                            .addToBackStack(null)
                            .commit();
                    break;
                case R.id.nav_mgg_fav:
                    fragment = new MegogoFavoritesFragment();
                    mainFragment.getFragmentManager().beginTransaction()
                            .replace(R.id.content, fragment)
                            .addToBackStack(null)
                            .commit();
                    break;

                case R.id.nav_messages:
                    fragment = new MessagesFragment();
                    mainFragment.getFragmentManager().beginTransaction()
                            .replace(R.id.content, fragment)
                            .addToBackStack(null)
                            .commit();
                    break;
                case R.id.nav_settings:
                    // Started through the activity rather than the fragment, so the result arrives
                    // with request code 100 unchanged at MainTVActivity.onActivityResult, which
                    // checks it together with the result code.
                    mainFragment.getActivity().startActivityForResult(
                            new Intent(mainFragment.getActivity(), PreferencesTvActivity.class),
                            100);
                    break;

                case R.id.nav_rate_it:
                    try {
                        // The store address comes from a string resource, and ACTION_VIEW lets any
                        // app that handles that link open it.
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                mainFragment.getString(R.string.google_play)));
                        mainFragment.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // AppNotFoundFragment is added over the current content instead of
                        // replacing it, and Back removes it.
                        mainFragment.getFragmentManager().beginTransaction()
                                .add(R.id.content, new AppNotFoundFragment())
                                .addToBackStack(null)
                                .commit();
                    }
                    break;
                case R.id.nav_share:
                    try {
                        // A plain-text share, wrapped in a chooser whose title comes from a string
                        // resource.
                        intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Sample Stream for Android");
                        intent.putExtra(
                                Intent.EXTRA_TEXT,
                                "Watch Sample Stream");
                        mainFragment.startActivity(
                                Intent.createChooser(
                                        intent,
                                        mainFragment.getString(R.string.sending_email)));
                    } catch (ActivityNotFoundException e) {
                        mainFragment.getFragmentManager().beginTransaction()
                                .add(R.id.content, new AppNotFoundFragment())
                                .addToBackStack(null)
                                .commit();
                    }
                    break;
            }
        }
    }
}
