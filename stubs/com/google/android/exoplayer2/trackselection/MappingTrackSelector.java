/* Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2), which is not served here: only the members the app uses; it decodes nothing. */
package com.google.android.exoplayer2.trackselection;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Maps each track group to the renderer of its track type; every track counts as handled (2.4's FORMAT_HANDLED = 0b100). */
public abstract class MappingTrackSelector extends TrackSelector {

    public static final class SelectionOverride {
        public final TrackSelection.Factory factory;
        public final int groupIndex;
        public final int[] tracks;
        public final int length;

        public SelectionOverride(TrackSelection.Factory factory, int groupIndex, int... tracks) {
            this.factory = factory;
            this.groupIndex = groupIndex;
            this.tracks = tracks;
            this.length = tracks.length;
        }

        public TrackSelection createTrackSelection(TrackGroupArray groups) {
            return factory.createTrackSelection(groups.get(groupIndex), tracks);
        }

        public boolean containsTrack(int track) {
            for (int overrideTrack : tracks) {
                if (overrideTrack == track) {
                    return true;
                }
            }
            return false;
        }
    }

    public static final class MappedTrackInfo {
        public static final int RENDERER_SUPPORT_NO_TRACKS = 0;
        public static final int RENDERER_SUPPORT_UNSUPPORTED_TRACKS = 1;
        public static final int RENDERER_SUPPORT_EXCEEDS_CAPABILITIES_TRACKS = 2;
        public static final int RENDERER_SUPPORT_PLAYABLE_TRACKS = 3;
        /** 2.4's RendererCapabilities values. */
        static final int FORMAT_HANDLED = 4;
        static final int ADAPTIVE_SEAMLESS = 8;
        static final int ADAPTIVE_NOT_SUPPORTED = 0;

        public final int length;
        private final int[] rendererTrackTypes;
        private final TrackGroupArray[] trackGroups;

        MappedTrackInfo(int[] rendererTrackTypes, TrackGroupArray[] trackGroups) {
            this.rendererTrackTypes = rendererTrackTypes;
            this.trackGroups = trackGroups;
            this.length = trackGroups.length;
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return trackGroups[rendererIndex];
        }

        public int getTrackFormatSupport(int rendererIndex, int groupIndex, int trackIndex) {
            // Fixed value: every track counts as handled, whatever its format, unlike ExoPlayer,
            // which reports each renderer's real capability.
            return FORMAT_HANDLED;
        }

        public int getAdaptiveSupport(int rendererIndex, int groupIndex, boolean includeCapabilitiesExceededTracks) {
            // Seamless for any group of two or more tracks, ignoring the flag argument; ExoPlayer
            // asks the renderer instead.
            return trackGroups[rendererIndex].get(groupIndex).length > 1 ? ADAPTIVE_SEAMLESS : ADAPTIVE_NOT_SUPPORTED;
        }

        public int getTrackTypeRendererSupport(int trackType) {
            // Only NO_TRACKS or PLAYABLE_TRACKS come out here; ExoPlayer can also report
            // unsupported or capability-exceeding tracks.
            int support = RENDERER_SUPPORT_NO_TRACKS;
            for (int i = 0; i < length; i++) {
                if (rendererTrackTypes[i] == trackType && trackGroups[i].length > 0) {
                    support = RENDERER_SUPPORT_PLAYABLE_TRACKS;
                }
            }
            return support;
        }
    }

    private final SparseArray<Map<TrackGroupArray, SelectionOverride>> selectionOverrides = new SparseArray<>();
    private final SparseBooleanArray rendererDisabledFlags = new SparseBooleanArray();
    private MappedTrackInfo currentMappedTrackInfo;

    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    public final void setRendererDisabled(int rendererIndex, boolean disabled) {
        if (rendererDisabledFlags.get(rendererIndex) == disabled) {
            return;
        }
        rendererDisabledFlags.put(rendererIndex, disabled);
        invalidate();
    }

    public final boolean getRendererDisabled(int rendererIndex) {
        return rendererDisabledFlags.get(rendererIndex);
    }

    public final void setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
        Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
        if (overrides == null) {
            overrides = new HashMap<>();
            selectionOverrides.put(rendererIndex, overrides);
        }
        overrides.put(groups, override);
        invalidate();
    }

    public final SelectionOverride getSelectionOverride(int rendererIndex, TrackGroupArray groups) {
        Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
        return overrides != null ? overrides.get(groups) : null;
    }

    public final void clearSelectionOverrides(int rendererIndex) {
        Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
        if (overrides == null || overrides.isEmpty()) {
            return;
        }
        selectionOverrides.remove(rendererIndex);
        invalidate();
    }

    @Override
    public final TrackSelectionArray selectTracks(int[] rendererTrackTypes, TrackGroupArray trackGroups) {
        TrackGroupArray[] rendererGroups = new TrackGroupArray[rendererTrackTypes.length];
        // Groups are matched by track type alone, so a group reaches every renderer of its type,
        // whereas ExoPlayer gives each group to one renderer by its capabilities.
        for (int r = 0; r < rendererTrackTypes.length; r++) {
            List<TrackGroup> groups = new ArrayList<>();
            for (int g = 0; g < trackGroups.length; g++) {
                if (trackTypeOf(trackGroups.get(g)) == rendererTrackTypes[r]) {
                    groups.add(trackGroups.get(g));
                }
            }
            rendererGroups[r] = new TrackGroupArray(groups.toArray(new TrackGroup[0]));
        }
        currentMappedTrackInfo = new MappedTrackInfo(rendererTrackTypes, rendererGroups);
        TrackSelection[] selections = selectTracks(rendererTrackTypes, rendererGroups);
        for (int r = 0; r < rendererTrackTypes.length; r++) {
            if (rendererDisabledFlags.get(r)) {
                selections[r] = null;
            } else {
                SelectionOverride override = getSelectionOverride(r, rendererGroups[r]);
                if (override != null) {
                    selections[r] = override.createTrackSelection(rendererGroups[r]);
                }
            }
        }
        return new TrackSelectionArray(selections);
    }

    protected abstract TrackSelection[] selectTracks(int[] rendererTrackTypes, TrackGroupArray[] rendererTrackGroupArrays);

    private static int trackTypeOf(TrackGroup group) {
        String mimeType = group.getFormat(0).sampleMimeType;
        if (mimeType == null) {
            return C.TRACK_TYPE_UNKNOWN;
        } else if (mimeType.startsWith("video/")) {
            return C.TRACK_TYPE_VIDEO;
        } else if (mimeType.startsWith("audio/")) {
            return C.TRACK_TYPE_AUDIO;
        } else if (mimeType.startsWith("text/")) {
            return C.TRACK_TYPE_TEXT;
        }
        // Any other non-null type becomes metadata, so subtitle types under application/ such as
        // SubRip land here, unlike ExoPlayer, which counts them as text.
        return C.TRACK_TYPE_METADATA;
    }
}
