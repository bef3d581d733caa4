/*
 * Success callback for the movie-info request sent when a card in VodFragment is clicked. When
 * handleError returns false, it marks the fragment for reload and opens DetailsTvActivity. The
 * intent carries the movie info, the type name and every item of the clicked row as related items,
 * and the card's poster is animated into the new screen.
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

final class MovieInfoResponseHandler extends ResponseHandler {
    private VodFragment vodFragment;
    private ListRow genreRow;
    private ImageCardView posterView;

    MovieInfoResponseHandler(VodFragment vodFragment, ListRow genreRow, ImageCardView posterView) {
        this.vodFragment = vodFragment;
        this.genreRow = genreRow;
        this.posterView = posterView;
    }

    @Override
    public final void handleResponse(Object response, KartinaRequest request) {
        MovieInfo movieInfo = (MovieInfo) response;
        if (!AppUtils.handleError(vodFragment,movieInfo.getError(), request)) {
            // Set before the details screen opens, so VodFragment.onResume reloads the row when
            // the user returns.
            vodFragment.needsReload = true;
            ArrayObjectAdapter listRowAdapter = (ArrayObjectAdapter) genreRow.getAdapter();
            // A snapshot of the row in a separate ArrayList, not the adapter's unmodifiable view.
            ArrayList<VodItem> vodItems = new ArrayList<>(listRowAdapter.<VodItem>unmodifiableList());
            Intent intent = new Intent(vodFragment.getActivity(), DetailsTvActivity.class);
            intent.putExtra("movieItem", movieInfo);
            intent.putExtra("type", vodFragment.getTypeName());
            intent.putExtra("related", vodItems);
            // The transition uses the card's main image under the shared name "poster".
            Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(vodFragment.getActivity(),
                    posterView.getMainImageView(), "poster").toBundle();
            vodFragment.getActivity().startActivity(intent, bundle);
        }
    }
}
