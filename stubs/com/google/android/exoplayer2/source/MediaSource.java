/* Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2), which is not served here: only the members the app uses; it decodes nothing. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

/** The stand-in's sources only keep what they were given: one window per uri, with its content type (C.TYPE_*). */
public interface MediaSource {
    int getWindowCount();

    Uri getWindowUri(int windowIndex);

    int getWindowContentType(int windowIndex);
}
