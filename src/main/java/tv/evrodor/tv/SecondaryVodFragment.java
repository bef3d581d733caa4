package tv.evrodor.tv;

public final class SecondaryVodFragment extends VodSearchFragment {

    @Override
    protected final String getVodListUrl() {
        return tv.evrodor.utils.AppUtils.getMegogoVodListUrl();
    }

    @Override
    protected final String getMovieInfoUrl() {
        return tv.evrodor.utils.AppUtils.getMegogoVodInfoUrl();
    }
}
