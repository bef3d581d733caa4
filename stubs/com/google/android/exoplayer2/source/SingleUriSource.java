/* Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2), which is not served here: only the members the app uses; it decodes nothing. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

/** Stand-in base of the single-uri sources (Extractor, HLS, DASH): one window. */
public abstract class SingleUriSource implements MediaSource {
    private final Uri uri;
    private final int contentType;

    protected SingleUriSource(Uri uri, int contentType) {
        this.uri = uri;
        this.contentType = contentType;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }

    @Override
    public final Uri getWindowUri(int windowIndex) {
        return uri;
    }

    @Override
    public final int getWindowContentType(int windowIndex) {
        return contentType;
    }
}
