/*
 * Receives the stream URL of the channel requested by PlayerActivity.requestChannelUrl. A protected channel asks
 * for the parent code in the EPG overlay; otherwise the channel takes the URL and the programme, and the player
 * is rebuilt for it and told which EPG time (seconds) it plays from.
 */
package player;

import android.support.v4.app.Fragment;

import tv.chitram.mobile.R;
import tv.evrodor.entities.Channel;
import tv.evrodor.entities.login.ChannelUrl;
import tv.evrodor.network.KartinaRequest;
import tv.evrodor.network.ResponseHandler;
import tv.evrodor.player.PlayerEpgFragment;
import tv.evrodor.utils.AppUtils;

final class ChannelUrlListener extends ResponseHandler<ChannelUrl> {

    private final PlayerActivity activity;
    private final Channel channel;
    private final boolean live;
    /** EPG time (seconds) the stream starts at. */
    private final long archivePosition;

    ChannelUrlListener(PlayerActivity activity, Channel channel, boolean live, long archivePosition,
                       boolean unused) {
        this.activity = activity;
        this.channel = channel;
        this.live = live;
        this.archivePosition = archivePosition;
    }

    @Override
    public void handleResponse(ChannelUrl channelUrl, KartinaRequest request) {
        if (AppUtils.handleError(activity, channelUrl.getError(), request)) {
            activity.channelController.hideLoading();
            return;
        }
        if (channelUrl.getUrl().contains("protected")) {
            activity.channelController.hideLoading();
            Fragment overlay = activity.getSupportFragmentManager().findFragmentById(R.id.epg_overlay);
            if (overlay instanceof PlayerEpgFragment) {
                ((PlayerEpgFragment) overlay).onChannelSelected(channel, activity.getCurrentChannel());
            }
            return;
        }
        channel.setLive(live);
        activity.channelController.updateFromUrl(channel, channelUrl);
        activity.releasePlayer();
        activity.resetResumePosition();
        activity.playWhenReady = true;
        activity.preparePlayer();
        activity.playerView.setChannel(channel, archivePosition - channel.getEpgStart());
    }
}
