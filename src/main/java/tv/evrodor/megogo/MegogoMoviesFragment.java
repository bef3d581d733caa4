/*
 * Makes MoviesFragment load the favourite list from the middleware's mgg_favlist method and film
 * details from mgg_info, and open DetailsMegogoActivity for a chosen film.
 */
package tv.evrodor.megogo;

import android.support.v7.app.AppCompatActivity;

import tv.evrodor.activity.DetailsMegogoActivity;
import tv.evrodor.fragments.MoviesFragment;
import tv.evrodor.utils.AppUtils;

public final class MegogoMoviesFragment extends MoviesFragment
{

    @Override
    protected String getMoviesUrl()
    {
        return AppUtils.getMegogoFavoriteListUrl();
    }

    @Override
    protected Class<? extends AppCompatActivity> getDetailsActivityClass()
    {
        return DetailsMegogoActivity.class;
    }

    @Override
    protected String getVodUrl()
    {
        return AppUtils.getMegogoVodInfoUrl();
    }
}
