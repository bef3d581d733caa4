package tv.evrodor.megogo;

import android.a.b.b_2;
import android.support.v7.app.AppCompatActivity;

import tv.evrodor.activity.DetailsMegogoActivity;
import tv.evrodor.fragments.MoviesFragment;

public final class MegogoVodTab extends MoviesFragment
{

    @Override
    protected String getMoviesUrl()
    {
        return b_2.q();
    }

    @Override
    protected Class<? extends AppCompatActivity> getDetailsActivityClass()
    {
        return DetailsMegogoActivity.class;
    }

    @Override
    protected String getVodUrl()
    {
        return b_2.z();
    }
}
