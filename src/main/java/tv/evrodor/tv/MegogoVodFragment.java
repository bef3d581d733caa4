package tv.evrodor.tv;

public final class MegogoVodFragment extends GenreVodFragment {

    @Override
    protected final String getVodListMethod() {
        return android.api.methods.ApiMethods.megogoVodList();
    }

    @Override
    protected final String getGenresMethod() {
        return android.api.methods.ApiMethods.megogoGenres();
    }

    @Override
    protected final String getMovieInfoMethod() {
        return android.api.methods.ApiMethods.megogoMovieInfo();
    }

    @Override
    protected final String getTypeName() {
        return "vod_megogo";
    }
}
