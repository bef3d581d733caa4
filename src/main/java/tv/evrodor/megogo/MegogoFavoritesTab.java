package tv.evrodor.megogo;

import android.a.b.b_2;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import tv.evrodor.activity.DetailsMegogoActivity;
import tv.evrodor.activity.VodFavoriteActivity;
import tv.evrodor.fragments.VodListFragment;

public final class MegogoFavoritesTab extends VodListFragment
{

    @Override
    protected String vodMethod()
    {
        return b_2.x();
    }

    @Override
    protected String genresMethod()
    {
        return b_2.o();
    }

    @Override
    protected String movieInfoMethod()
    {
        return b_2.z();
    }

    @Override
    protected Intent createFavoritesIntent()
    {
        Intent intent = new Intent(getActivity(), VodFavoriteActivity.class);
        intent.putExtra("vod", "vod_megogo");
        return intent;
    }

    @Override
    protected Class<? extends AppCompatActivity> detailsActivityClass()
    {
        return DetailsMegogoActivity.class;
    }
}
