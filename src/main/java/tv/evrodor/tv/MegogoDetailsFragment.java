package tv.evrodor.tv;

import tv.evrodor.persistence.RealmCache;

/**
 * Specific implementation of the movie details for
 * Megogo VoD structure.
 */
public final class MegogoDetailsFragment extends MovieDetailsFragment {

    @Override
    protected final String getMovieInfoMethod() {
        return tv.evrodor.utils.AppUtils.getMegogoVodInfoUrl();
    }

    @Override
    protected final String getVodUrlMethod() {
        return tv.evrodor.utils.AppUtils.getMegogoVodStreamUrl();
    }

    @Override
    protected final boolean isFavorite() {
        return RealmCache.getFavoriteMggVideo(movieInfo.getFilm().getId()) != null;
    }

    @Override
    protected final String getAddFavoriteMethod() {
        return tv.evrodor.utils.AppUtils.getMegogoAddFavoriteUrl();
    }

    @Override
    protected final String getRemoveFavoriteMethod() {
        return tv.evrodor.utils.AppUtils.getMegogoRemoveFavoriteUrl();
    }
}
