/*
 * Shows the details of one film passed in the launching intent, loads its poster, and lists its
 * video files as clickable rows. Clicking a row sends a request for a playback URL using
 * getVodListAction. The favorite menu item flips its state at once and then sends an add or remove
 * request. Subclasses change the title, the request actions and the favorite storage by overriding
 * the protected hooks, while the flow here stays the same.
 */
package tv.evrodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.android.volley.Request;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.chitram.mobile.R;
import tv.evrodor.KartinaApp;
import tv.evrodor.entities.FavoriteVideo;
import tv.evrodor.entities.MessageVod;
import tv.evrodor.entities.MovieInfo;
import tv.evrodor.entities.Video;
import tv.evrodor.entities.login.ChannelUrl;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.utils.AppUtils;
import tv.evrodor.view.IndentSpan;

public class DetailsActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Read from the "movieItem" extra in onCreate; the other methods dereference it without a
     * check, so they rely on that extra being present.
     */
    protected MovieInfo movieInfo;
    /**
     * Null until onCreateOptionsMenu assigns it, which is why updateFavoriteIcon checks it.
     */
    private MenuItem favoriteItem;

    /**
     * Fills the text views from movieInfo and appends one row per video, each row tagged with its
     * data and wired to this activity's onClick.
     */
    static void showMovieInfo(DetailsActivity activity)
    {
        TextView descriptionView = (TextView) activity.findViewById(R.id.movie_info_description);
        float textSize = descriptionView.getPaint().getTextSize();
        // The number of text lines the poster spans: a 300 px poster with 40 px text gives 7
        // lines. The margin is the poster width plus 10 percent, so 200 px becomes 220.
        int posterLines = (int) (activity.getResources().getDimensionPixelSize(R.dimen.poster_h) / textSize);
        int posterMargin = (int) (activity.getResources().getDimensionPixelSize(R.dimen.poster_w) * 1.1F);
        SpannableString description = new SpannableString(Html.fromHtml(activity.movieInfo.getFilm().getDescription()));
        // Lets the description flow around the poster
        description.setSpan(new IndentSpan(posterLines, posterMargin), 0, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descriptionView.setText(description);

        TextView titleView = (TextView) activity.findViewById(R.id.movie_info_title);
        TextView countryView = (TextView) activity.findViewById(R.id.country);
        TextView yearView = (TextView) activity.findViewById(R.id.year);
        TextView genreView = (TextView) activity.findViewById(R.id.genre);
        TextView directorView = (TextView) activity.findViewById(R.id.director);
        TextView actorsView = (TextView) activity.findViewById(R.id.actors);
        TextView scenarioView = (TextView) activity.findViewById(R.id.scenario);
        TextView imdbView = (TextView) activity.findViewById(R.id.IMDB);
        TextView kinopoiskView = (TextView) activity.findViewById(R.id.kinopoisk);
        titleView.setText(Html.fromHtml(activity.movieInfo.getFilm().getName()));
        countryView.setText(activity.movieInfo.getFilm().getCountry());
        yearView.setText(String.valueOf(activity.movieInfo.getFilm().getYear()));
        genreView.setText(activity.movieInfo.getFilm().getGenreStr());
        directorView.setText(activity.movieInfo.getFilm().getDirector());
        actorsView.setText(activity.movieInfo.getFilm().getActors());
        scenarioView.setText(activity.movieInfo.getFilm().getScenario());
        imdbView.setText(activity.movieInfo.getFilm().getRateImdb());
        kinopoiskView.setText(activity.movieInfo.getFilm().getRateKinopoisk());

        LinearLayout seriesLayout = (LinearLayout) activity.findViewById(R.id.series);
        for (int index = 0; index < activity.movieInfo.getFilm().getVideos().size(); index++)
        {
            // Each pass inflates a new row with no parent and appends it to seriesLayout, keeping
            // the list's order.
            View seriesItem = View.inflate(activity, R.layout.series_list_item, null);
            TextView typeNameView = (TextView) seriesItem.findViewById(R.id.serie_type_name);
            String formatName;
            switch (((Video) activity.movieInfo.getFilm().getVideos().get(index)).getFormat())
            {
                case "dvd":
                    formatName = activity.getString(R.string.standard);
                    break;
                case "hd":
                    formatName = activity.getString(R.string.hd);
                    break;
                case "tv":
                    formatName = activity.getString(R.string.eco);
                    break;
                case "fullhd":
                    formatName = activity.getString(R.string.full_hd);
                    break;
                default:
                    formatName = "";
                    break;
            }
            String title = ((Video) activity.movieInfo.getFilm().getVideos().get(index)).getTitle();
            // A known format's label is prefixed unless the title already equals it or begins with
            // it. For example, "Episode 1" in hd becomes the hd label, a dash, then "Episode 1".
            if (!title.equals(formatName) && !title.startsWith(formatName))
            {
                title = formatName + " - " + title;
            }
            typeNameView.setText(title);
            seriesLayout.addView(seriesItem);

            // Tag: file id, film name, film length
            List<String> tag = new ArrayList<>();
            tag.add(String.valueOf(((Video) activity.movieInfo.getFilm().getVideos().get(index)).getId()));
            tag.add(activity.movieInfo.getFilm().getName());
            tag.add(String.valueOf(activity.movieInfo.getFilm().getLength()));
            // onClick reads only the first entry, the file id, from this tag.
            seriesItem.setTag(tag);
            seriesItem.setOnClickListener(activity);
        }
    }

    static void startPlayback(DetailsActivity activity, ChannelUrl url, Request request)
    {
        // Passes the film name along with the given URL and request to AppUtils.playVod.
        AppUtils.playVod(activity, url, request, activity.movieInfo.getFilm().getName());
    }

    static void setFavoriteState(DetailsActivity activity, boolean isFavorite)
    {
        // Goes through updateFavoriteIcon, so it has no effect before the menu exists.
        activity.updateFavoriteIcon(isFavorite);
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_details);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(getString(getTitleResId()));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        if (intent != null)
        {
            movieInfo = intent.getParcelableExtra("movieItem");

            // The poster link is preferred; the poster field is used only when the link is null or
            // empty.
            String posterUrl = movieInfo.getFilm().getPosterlink();
            if (TextUtils.isEmpty(posterUrl))
                posterUrl = movieInfo.getFilm().getPoster();

            // Relative paths are made absolute with the app's base URL; a value that already
            // starts with "http" is kept as is.
            if (!posterUrl.startsWith("http"))
            {
                posterUrl = KartinaApp.getMwUrl() + posterUrl;
            }

            ImageView posterView = (ImageView) findViewById(R.id.poster);

            Glide.with(this)
                    .load(posterUrl)
                    .listener(new DrawableLoadListener(this, posterView))
                    .into(posterView);
        }
    }

    protected int getTitleResId()
    {
        return R.string.movies_tab;
    }

    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.epg_menu, menu);
        favoriteItem = menu.findItem(R.id.favorite);
        // The initial checked state and icon come from the local cache lookup in isFavorite, not
        // from a server request.
        updateFavoriteIcon(isFavorite());
        return true;
    }

    /**
     * Looks up the cached favorite record by film id; a null result means the film is not a
     * favorite.
     */
    protected RealmObject getFavorite()
    {
        return RealmCache.getFavoriteVideo(movieInfo.getFilm().getId());
    }

    protected boolean isFavorite()
    {
        return getFavorite() != null;
    }

    protected void addFavorite(RealmObject favVideo)
    {
        RealmCache.updateFavoriteVideo(movieInfo.getFilm().getId(), (FavoriteVideo) favVideo);
    }

    protected void removeFavorite(RealmObject favVideo)
    {
        RealmCache.removeFavoriteVideo((FavoriteVideo) favVideo);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.favorite:
                // The state flips before the request is sent. The new state then picks the server
                // action and is also passed to both callbacks, so they know which change was
                // attempted.
                favoriteItem.setChecked(!favoriteItem.isChecked());
                favoriteItem.setIcon(favoriteItem.isChecked() ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_border_white_24dp);
                boolean checked = favoriteItem.isChecked();
                Map<String, String> params = new HashMap<>();
                params.put("id", String.valueOf(movieInfo.getFilm().getId()));

                KartinaRequest<MessageVod> toggleFavoriteRequest =
                        new KartinaRequest<>(checked ? getAddFavoriteAction() : getRemoveFavoriteAction(),
                                MessageVod.class,
                                params,
                                new FavoriteToggleCallback(this, checked),
                                new ToggleErrorListener(this, checked));

                // The "fav_list" tag groups this request in the app's request queue.
                KartinaApp.getInstance().addToRequestQueue(toggleFavoriteRequest, "fav_list");
        }
        // Returns true for every item, including ones this switch does not handle.
        return true;
    }

    private void updateFavoriteIcon(boolean isFavorite)
    {
        if (favoriteItem != null)
        {
            favoriteItem.setVisible(true);
            favoriteItem.setChecked(isFavorite);
            favoriteItem.setIcon(isFavorite ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_border_white_24dp);
        }
    }

    @Override public void onClick(View btn)
    {
        // Only series rows built in showMovieInfo carry a tag, so clicks on untagged views are
        // ignored.
        if (btn.getTag() == null) return;
        AppUtils.showProgress(this, false);
        List<String> fileIds = (List<String>) btn.getTag();
        Map<String, String> params = new HashMap<>();
        // The file id is the first entry of the tag set in showMovieInfo; "ad" is always sent as
        // "1".
        params.put("fileid", fileIds.get(0));
        params.put("ad", "1");

        KartinaRequest<ChannelUrl> channelsRequest = new KartinaRequest<>(
                getVodListAction(),
                ChannelUrl.class,
                params,
                new ChannelUrlCallback(this),
                new ErrorToastListener(this));

        KartinaApp.getInstance().addToRequestQueue(channelsRequest, "get_vod_url");
    }

    /**
     * Hook for subclasses giving the action name used to fetch a playback URL; the add and remove
     * hooks below work the same way for favorites.
     */
    protected String getVodListAction()
    {
        return AppUtils.getVodStreamUrl();
    }

    protected String getAddFavoriteAction()
    {
        return AppUtils.getAddFavoriteUrl();
    }

    protected String getRemoveFavoriteAction()
    {
        return AppUtils.getRemoveFavoriteUrl();
    }
}
