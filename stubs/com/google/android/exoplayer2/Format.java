/* Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2), which is not served here: only the members the app uses; it decodes nothing. */
package com.google.android.exoplayer2;

public final class Format {
    public static final int NO_VALUE = -1;

    public final String id;
    public final String sampleMimeType;
    public final int bitrate;
    public final int width;
    public final int height;
    public final int channelCount;
    public final int sampleRate;
    public final String language;

    private Format(String id, String sampleMimeType, int bitrate, int width, int height, int channelCount,
                   int sampleRate, String language) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.language = language;
    }

    /**
     * Unlike ExoPlayer's factories, which also take codecs, maximum input size, initialization
     * data and DRM data, these take only the fields kept here.
     */
    public static Format createVideoSampleFormat(String id, String sampleMimeType, int bitrate, int width,
                                                 int height) {
        return new Format(id, sampleMimeType, bitrate, width, height, NO_VALUE, NO_VALUE, null);
    }

    public static Format createAudioSampleFormat(String id, String sampleMimeType, int bitrate, int channelCount,
                                                 int sampleRate, String language) {
        return new Format(id, sampleMimeType, bitrate, NO_VALUE, NO_VALUE, channelCount, sampleRate, language);
    }
}
