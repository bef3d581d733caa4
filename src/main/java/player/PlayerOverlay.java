/*
 * Base class for player overlays. It looks up the loading indicator and the title view in the
 * activity, installs a long-click on the title that reveals a debug view, and shows or hides the
 * loading indicator. Subclasses must supply the stream URL. They may override the update hooks, ad
 * path and channel, which by default do nothing or return null.
 */
package player;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import tv.chitram.mobile.R;
import tv.evrodor.entities.Channel;
import tv.evrodor.entities.login.ChannelUrl;
import tv.evrodor.entities.realm.EpgItemRealm;

public abstract class PlayerOverlay {

    final TextView titleView;
    private final View loadingView;

    public PlayerOverlay(AppCompatActivity activity) {
        loadingView = activity.findViewById(R.id.player_overlay_loading);

        titleView = (TextView) activity.findViewById(R.id.title);
        titleView.setOnLongClickListener(new DebugTitleLongClickListener(this, activity));
    }

    protected final void showLoading() {
        // Visibility is set only when the indicator is not already visible.
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    protected final void hideLoading() {
        loadingView.setVisibility(View.GONE);
        // Also stops any animation still running on the hidden indicator.
        loadingView.clearAnimation();
    }

    public void updateFromUrl(Channel channel, ChannelUrl channelUrl) {
    }

    public void updateFromEpg(Channel channel, EpgItemRealm start, EpgItemRealm next, ChannelUrl channelUrl) {
    }

    public abstract String getUrl();

    public String getAdPath() {
        return null;
    }

    public Channel getChannel() {
        return null;
    }

}
