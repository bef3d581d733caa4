/*
 * Points the shared VodListFragment screen at the middleware's mgg_list, mgg_genres and mgg_info
 * methods, and at DetailsMegogoActivity for details.
 */
package tv.evrodor.megogo;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import tv.evrodor.activity.DetailsMegogoActivity;
import tv.evrodor.activity.VodFavoriteActivity;
import tv.evrodor.fragments.VodListFragment;
import tv.evrodor.utils.AppUtils;

public final class MegogoVodListFragment extends VodListFragment
{

    @Override
    protected String vodMethod()
    {
        return AppUtils.getMegogoVodListUrl();
    }

    @Override
    protected String genresMethod()
    {
        return AppUtils.getMegogoGenresUrl();
    }

    @Override
    protected String movieInfoMethod()
    {
        return AppUtils.getMegogoVodInfoUrl();
    }

    @Override
    protected Intent createFavoritesIntent()
    {
        Intent intent = new Intent(getActivity(), VodFavoriteActivity.class);
        // VodFavoriteActivity receives "vod_megogo" under the "vod" key. This string must stay in
        // step with the code that reads that extra.
        intent.putExtra("vod", "vod_megogo");
        return intent;
    }

    @Override
    protected Class<? extends AppCompatActivity> detailsActivityClass()
    {
        return DetailsMegogoActivity.class;
    }
}
