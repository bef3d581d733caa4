/*
 * Success callback for the movie-info request sent when a card in a genre row is clicked. When
 * AppUtils.handleError returns false for the response's error, it opens DetailsTvActivity. The
 * intent carries the movie info, the fragment's type name and every item of the clicked row as
 * related items, and the clicked card's poster is animated into the new screen.
 */
package tv.evrodor.tv;

import android.content.Intent;
import android.os.Bundle;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.ListRow;
import android.support.v4.app.ActivityOptionsCompat;

import java.util.ArrayList;

import tv.evrodor.entities.MovieInfo;
import tv.evrodor.entities.VodItem;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

final class GenreMovieInfoResponseHandler extends ResponseHandler {
    private GenreVodFragment genreFragment;
    private ListRow row;
    private ImageCardView posterView;

    GenreMovieInfoResponseHandler(GenreVodFragment genreFragment, ListRow row, ImageCardView posterView) {
        this.genreFragment = genreFragment;
        this.row = row;
        this.posterView = posterView;
    }

    @Override
    public final void handleResponse(Object response, KartinaRequest request) {
        MovieInfo movieInfo = (MovieInfo) response;
        if (!AppUtils.handleError(genreFragment, movieInfo.getError(), request)) {
            ArrayObjectAdapter listRowAdapter = (ArrayObjectAdapter) row.getAdapter();
            // Copied into a separate ArrayList so the extra holds a snapshot of the row, not the
            // adapter's unmodifiable view.
            ArrayList<VodItem> vodItems = new ArrayList<>(listRowAdapter.<VodItem>unmodifiableList());
            Intent intent = new Intent(genreFragment.getActivity(), DetailsTvActivity.class);
            intent.putExtra("movieItem", movieInfo);
            intent.putExtra("type", genreFragment.getTypeName());
            intent.putExtra("related", vodItems);
            // The shared element is the card's main image, under the name "poster".
            Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(genreFragment.getActivity(),
                    posterView.getMainImageView(), "poster").toBundle();
            genreFragment.getActivity().startActivity(intent, bundle);
        }
    }
}
