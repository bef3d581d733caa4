package tv.evrodor.tv;

public final class SecondaryVodFragment extends VodSearchFragment {

    @Override
    protected final String getVodListUrl() {
        return android.api.methods.ApiMethods.megogoVodList();
    }

    @Override
    protected final String getMovieInfoUrl() {
        return android.api.methods.ApiMethods.megogoMovieInfo();
    }
}
