/* Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2), which is not served here: only the members the app uses; it decodes nothing. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

public final class ConcatenatingMediaSource implements MediaSource {
    private final MediaSource[] mediaSources;

    public ConcatenatingMediaSource(MediaSource... mediaSources) {
        this.mediaSources = mediaSources.clone();
    }

    @Override
    public int getWindowCount() {
        int count = 0;
        for (MediaSource source : mediaSources) {
            count += source.getWindowCount();
        }
        return count;
    }

    /**
     * ExoPlayer's MediaSource has no such lookup; this stub maps a global index to a child by
     * subtracting each child's window count.
     */
    @Override
    public Uri getWindowUri(int windowIndex) {
        for (MediaSource source : mediaSources) {
            if (windowIndex < source.getWindowCount()) {
                return source.getWindowUri(windowIndex);
            }
            windowIndex -= source.getWindowCount();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getWindowContentType(int windowIndex) {
        for (MediaSource source : mediaSources) {
            if (windowIndex < source.getWindowCount()) {
                return source.getWindowContentType(windowIndex);
            }
            windowIndex -= source.getWindowCount();
        }
        throw new IndexOutOfBoundsException();
    }
}
