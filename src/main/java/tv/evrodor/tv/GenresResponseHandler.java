/*
 * Turns the genre list response into the rows of GenreVodFragment. The fragment's shared genres
 * list is rebuilt as a synthetic genre with id -1, followed by the server's genres. Each genre
 * becomes a ListRow with an empty card adapter and a header carrying the genre's id and name.
 * Those rows are filled later by the header listeners.
 */
package tv.evrodor.tv;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import tv.chitram.mobile.R;
import tv.evrodor.entities.Genre;
import tv.evrodor.entities.Genres;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.utils.AppUtils;

/**
 * Handles genres.
 *
 * @see ResponseHandler
 */
final class GenresResponseHandler extends ResponseHandler {
    private GenreVodFragment genreFragment;

    GenresResponseHandler(GenreVodFragment genreFragment) {
        this.genreFragment = genreFragment;
    }

    @Override
    public final void handleResponse(Object response, KartinaRequest request) {
        Genres response1 = (Genres) response;
        if (!AppUtils.handleError(genreFragment, response1.getError(), request)) {
            genreFragment.genres.getGenres().clear();

            // Id -1 makes loadGenreVods leave out the genre parameter, so this row lists every
            // genre.
            Genre genre = new Genre(-1, genreFragment.getString(R.string.all));
            genreFragment.genres.getGenres().add(genre);
            genreFragment.genres.getGenres().addAll(response1.getGenres());

            ArrayObjectAdapter mainAdapter = new ArrayObjectAdapter(new ListRowPresenter());

            MovieCardPresenter cardPresenter = new MovieCardPresenter();
            for (int i = 0; i < genreFragment.genres.getGenres().size(); i++) {
                ArrayObjectAdapter categoryRowAdapter = new ArrayObjectAdapter(cardPresenter);

                Genre category = (Genre) genreFragment.genres.getGenres().get(i);
                String title = category.getName();
                // Capitalises the first letter and stores it back in the genre, so "drama" becomes
                // "Drama". A name needs at least one character for substring(0, 1).
                category.setName(title.substring(0, 1).toUpperCase() + title.substring(1, title.length()));

                // The header id carries the genre id, which the header listeners cast back to int.
                HeaderItem header = new HeaderItem(category.getId(), category.getName());
                mainAdapter.add(new ListRow(header, categoryRowAdapter));
            }
            // Replaces any previous adapter, so a second response rebuilds every row empty.
            genreFragment.setAdapter(mainAdapter);
        }
    }
}
