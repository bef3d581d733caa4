/* Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2), which is not served here: only the members the app uses; it decodes nothing. */
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();
    public final int length;
    private final TrackGroup[] trackGroups;

    public TrackGroupArray(TrackGroup... trackGroups) {
        this.trackGroups = trackGroups;
        this.length = trackGroups.length;
    }

    public TrackGroup get(int index) {
        return trackGroups[index];
    }

    @Override
    public boolean equals(Object obj) {
        // Groups compare by identity here, since this stub's TrackGroup, unlike ExoPlayer's,
        // defines no equals.
        return obj instanceof TrackGroupArray && java.util.Arrays.equals(trackGroups, ((TrackGroupArray) obj).trackGroups);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(trackGroups);
    }

    public int indexOf(TrackGroup group) {
        for (int i = 0; i < length; i++) {
            if (trackGroups[i] == group) {
                return i;
            }
        }
        return -1;
    }
}
