/*
 * Gives a second catalog the same details screen. It keeps all of DetailsActivity's flow and swaps
 * in its own title string, playback-URL action, favorite actions and FavoriteMggVideo cache
 * lookups. Every override is final, so no further subclass can change these hooks.
 */
package tv.evrodor.activity;


import io.realm.RealmObject;

import tv.chitram.mobile.R;
import tv.evrodor.entities.FavoriteMggVideo;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.utils.AppUtils;

public class DetailsMegogoActivity extends DetailsActivity
{
    @Override protected final int getTitleResId()
    {
        return R.string.mgg_movies_tab;
    }

    @Override protected final String getVodListAction()
    {
        return AppUtils.getMegogoVodStreamUrl();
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
    protected final RealmObject getFavorite()
    {
        return RealmCache.getFavoriteMggVideo(movieInfo.getFilm().getId());
    }

    @Override
    protected final void addFavorite(RealmObject favVideo)
    {
        RealmCache.updateFavoriteMggVideo(movieInfo.getFilm().getId(), (FavoriteMggVideo) favVideo);
    }

    @Override
    protected final void removeFavorite(RealmObject favVideo)
    {
        RealmCache.removeFavoriteMggVideo((FavoriteMggVideo) favVideo);
    }

    @Override protected final String getAddFavoriteAction()
    {
        return AppUtils.getMegogoAddFavoriteUrl();
    }

    @Override protected final String getRemoveFavoriteAction()
    {
        return AppUtils.getMegogoRemoveFavoriteUrl();
    }
}
