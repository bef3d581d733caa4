package tv.evrodor.tv;

public final class MegogoVodFragment extends GenreVodFragment {

    @Override
    protected final String getVodListMethod() {
        return tv.evrodor.utils.AppUtils.getMegogoVodListUrl();
    }

    @Override
    protected final String getGenresMethod() {
        return tv.evrodor.utils.AppUtils.getMegogoGenresUrl();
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
