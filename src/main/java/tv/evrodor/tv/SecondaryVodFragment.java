/*
 * Variant of VodSearchFragment that swaps in the other list and movie-info endpoints from
 * AppUtils.
 */
package tv.evrodor.tv;

import tv.evrodor.utils.AppUtils;

public final class SecondaryVodFragment extends VodSearchFragment {

    @Override
    protected final String getVodListUrl() {
        return AppUtils.getMegogoVodListUrl();
    }

    @Override
    protected final String getMovieInfoUrl() {
        return AppUtils.getMegogoVodInfoUrl();
    }
}
