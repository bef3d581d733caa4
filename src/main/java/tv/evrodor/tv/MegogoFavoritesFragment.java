/*
 * Points the VoD list at Megogo favorites and Megogo movie info, and tags it "vod_megogo", the
 * type that DetailsTvActivity and SearchActivity match to pick Megogo screens.
 */
package tv.evrodor.tv;

import tv.evrodor.utils.AppUtils;

/**
 * Implementation for favorites part of
 * Megogo VoD structure.
 */
public final class MegogoFavoritesFragment extends VodFragment {

    @Override
    protected final String getVodListMethod() {
        return AppUtils.getMegogoFavoriteListUrl();
    }

    @Override
    protected final String getMovieInfoMethod() {
        return AppUtils.getMegogoVodInfoUrl();
    }

    @Override
    protected final String getTypeName() {
        return "vod_megogo";
    }
}
