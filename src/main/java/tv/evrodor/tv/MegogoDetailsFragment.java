/*
 * Specialises the movie details screen for Megogo: it returns Megogo endpoints for the info,
 * stream and favorite calls, and it checks favorites in the local Realm cache.
 */
package tv.evrodor.tv;

import tv.evrodor.persistence.RealmCache;
import tv.evrodor.utils.AppUtils;

/**
 * Specific implementation of the movie details for
 * Megogo VoD structure.
 */
public final class MegogoDetailsFragment extends MovieDetailsFragment {

    @Override
    protected final String getMovieInfoMethod() {
        return AppUtils.getMegogoVodInfoUrl();
    }

    @Override
    protected final String getVodUrlMethod() {
        return AppUtils.getMegogoVodStreamUrl();
    }

    @Override
    protected final boolean isFavorite() {
        // Needs movieInfo to be loaded; a film counts as a favorite when the cache holds a Megogo
        // video with its id.
        return RealmCache.getFavoriteMggVideo(movieInfo.getFilm().getId()) != null;
    }

    @Override
    protected final String getAddFavoriteMethod() {
        return AppUtils.getMegogoAddFavoriteUrl();
    }

    @Override
    protected final String getRemoveFavoriteMethod() {
        return AppUtils.getMegogoRemoveFavoriteUrl();
    }
}
