/* Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2), which is not served here: only the members the app uses; it decodes nothing. */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class AdaptiveTrackSelection extends BaseTrackSelection {
    public static final class Factory implements TrackSelection.Factory {
        private final BandwidthMeter bandwidthMeter;

        public Factory(BandwidthMeter bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }

        @Override
        public AdaptiveTrackSelection createTrackSelection(TrackGroup group, int... tracks) {
            return new AdaptiveTrackSelection(group, tracks, bandwidthMeter);
        }
    }

    /**
     * Never read: unlike ExoPlayer, which switches by measured bandwidth, the selection stays on
     * the first track.
     */
    private final BandwidthMeter bandwidthMeter;

    public AdaptiveTrackSelection(TrackGroup group, int[] tracks, BandwidthMeter bandwidthMeter) {
        super(group, tracks);
        this.bandwidthMeter = bandwidthMeter;
    }
}
