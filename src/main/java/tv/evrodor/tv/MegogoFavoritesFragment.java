package tv.evrodor.tv;

/**
 * Implementation for favorites part of
 * Megogo VoD structure.
 */
public final class MegogoFavoritesFragment extends VodFragment {

    @Override
    protected final String getVodListMethod() {
        return android.a.b.b_2.q();
    }

    @Override
    protected final String getMovieInfoMethod() {
        return android.a.b.b_2.z();
    }

    @Override
    protected final String getTypeName() {
        return "vod_megogo";
    }
}
