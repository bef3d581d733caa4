package tv.evrodor.tv;

import tv.evrodor.persistence.RealmCache;

/**
 * Specific implementation of the movie details for
 * Megogo VoD structure.
 */
public final class MegogoDetailsFragment extends MovieDetailsFragment {

    @Override
    protected final String getVodListMethod() {
        return android.a.b.b_2.z();
    }

    @Override
    protected final String getVodUrlMethod() {
        return android.a.b.b_2.i();
    }

    @Override
    protected final boolean isFavorite() {
        return RealmCache.getFavoriteMggVideo(movieInfo.getFilm().getId()) != null;
    }

    @Override
    protected final String getAddFavoriteMethod() {
        return android.a.b.b_2.s();
    }

    @Override
    protected final String getRemoveFavoriteMethod() {
        return android.a.b.b_2.u();
    }
}
