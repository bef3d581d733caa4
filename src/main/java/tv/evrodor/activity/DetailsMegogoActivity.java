/*
 * Gives a second catalog the same details screen. It keeps all of DetailsActivity's flow and swaps
 * in its own title string, playback-URL action, favorite actions and FavoriteMggVideo cache
 * lookups. Every override is final, so no further subclass can change these hooks.
 */
package tv.evrodor.activity;

import android.a.b.b_2;

import io.realm.cp;

import tv.chitram.mobile.R;
import tv.evrodor.entities.FavoriteMggVideo;
import tv.evrodor.persistence.RealmCache;

public class DetailsMegogoActivity extends DetailsActivity
{
    @Override protected final int getTitleResId()
    {
        return R.string.mgg_movies_tab;
    }

    @Override protected final String getVodListAction()
    {
        return b_2.i();
    }

    /**
     * Same check as the base, but because getFavorite is overridden it consults the
     * FavoriteMggVideo cache.
     */
    @Override protected final boolean isFavorite()
    {
        return getFavorite() != null;
    }

    @Override
    protected final cp getFavorite()
    {
        return RealmCache.getFavoriteMggVideo(movieInfo.getFilm().getId());
    }

    @Override
    protected final void addFavorite(cp favVideo)
    {
        RealmCache.updateFavoriteMggVideo(movieInfo.getFilm().getId(), (FavoriteMggVideo) favVideo);
    }

    @Override
    protected final void removeFavorite(cp favVideo)
    {
        RealmCache.addFavoriteMggVideo((FavoriteMggVideo) favVideo);
    }

    @Override protected final String getAddFavoriteAction()
    {
        return b_2.s();
    }

    @Override protected final String getRemoveFavoriteAction()
    {
        return b_2.u();
    }
}
