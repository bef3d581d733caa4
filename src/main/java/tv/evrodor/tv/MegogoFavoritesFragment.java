package tv.evrodor.tv;

/**
 * Implementation for favorites part of
 * Megogo VoD structure.
 */
public final class MegogoFavoritesFragment extends VodFragment {

    @Override
    protected final String getVodListMethod() {
        return tv.evrodor.utils.AppUtils.getMegogoFavoriteListUrl();
    }

    @Override
    protected final String getMovieInfoMethod() {
        return tv.evrodor.utils.AppUtils.getMegogoVodInfoUrl();
    }

    @Override
    protected final String getTypeName() {
        return "vod_megogo";
    }
}
