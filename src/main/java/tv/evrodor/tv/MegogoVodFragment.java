/*
 * Runs the GenreVodFragment genre flow unchanged but points the list, genre and movie-info
 * requests at the other endpoints AppUtils provides, and reports its own type name to the details
 * and search screens.
 */
package tv.evrodor.tv;

import tv.evrodor.utils.AppUtils;

public final class MegogoVodFragment extends GenreVodFragment {

    @Override
    protected final String getVodListMethod() {
        return AppUtils.getMegogoVodListUrl();
    }

    @Override
    protected final String getGenresMethod() {
        return AppUtils.getMegogoGenresUrl();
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
