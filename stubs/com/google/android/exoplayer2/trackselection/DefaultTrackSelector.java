/* Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2), which is not served here: only the members the app uses; it decodes nothing. */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

/** Takes each renderer's first group: all of its video tracks adaptively, otherwise its first track. */
public class DefaultTrackSelector extends MappingTrackSelector {
    private final TrackSelection.Factory adaptiveTrackSelectionFactory;

    public DefaultTrackSelector() {
        this(null);
    }

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
    }

    @Override
    protected TrackSelection[] selectTracks(int[] rendererTrackTypes, TrackGroupArray[] rendererTrackGroupArrays) {
        TrackSelection[] selections = new TrackSelection[rendererTrackTypes.length];
        for (int r = 0; r < rendererTrackTypes.length; r++) {
            if (rendererTrackGroupArrays[r].length == 0) {
                continue;
            }
            TrackGroup group = rendererTrackGroupArrays[r].get(0);
            if (rendererTrackTypes[r] == C.TRACK_TYPE_VIDEO && adaptiveTrackSelectionFactory != null
                    && group.length > 1) {
                int[] tracks = new int[group.length];
                for (int i = 0; i < tracks.length; i++) {
                    tracks[i] = i;
                }
                selections[r] = adaptiveTrackSelectionFactory.createTrackSelection(group, tracks);
            } else {
                selections[r] = new FixedTrackSelection(group, 0);
            }
        }
        return selections;
    }
}
