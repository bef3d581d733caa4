/* Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2), which is not served here: only the members the app uses; it decodes nothing. */
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A player that decodes nothing. prepare goes BUFFERING, reports one timeline window per source uri, the tracks of
 * the current uri (one video and one audio track, formats unknown) and READY; the position advances with the clock
 * while READY and playing. Every listener call is posted to the looper the player was made on, never made from
 * inside a call. A uri without a scheme or an http(s) uri without a host fails with a source error. Windows are
 * seekable; a window's duration is that of its playlist when the playlist ends (#EXT-X-ENDLIST), else unknown.
 * After release the getters still answer, the state is IDLE and nothing is reported.
 */
public class SimpleExoPlayer implements ExoPlayer, TrackSelector.InvalidationListener {

    private static final int[] RENDERER_TYPES = {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT,
            C.TRACK_TYPE_METADATA};

    private final TrackSelector trackSelector;
    private final Handler handler;
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();

    private MediaSource mediaSource;
    private Timeline timeline = Timeline.EMPTY;
    private TrackGroupArray trackGroups = TrackGroupArray.EMPTY;
    private TrackSelectionArray trackSelections = new TrackSelectionArray(new com.google.android.exoplayer2.trackselection.TrackSelection[RENDERER_TYPES.length]);
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private boolean released;
    /** Counts prepares, so reports of an earlier prepare that are still queued are dropped. */
    private int generation;
    private int windowIndex;
    /** Position at positionRealtimeMs. */
    private long positionMs;
    private long positionRealtimeMs;
    private SurfaceView surfaceView;

    /**
     * renderersFactory is ignored: ExoPlayer builds its renderers from it, while here the four
     * types in RENDERER_TYPES are fixed.
     */
    protected SimpleExoPlayer(RenderersFactory renderersFactory, TrackSelector trackSelector) {
        this.trackSelector = trackSelector;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        handler = new Handler(looper);
        trackSelector.init(this);
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Empty: ExoPlayer passes audio decoder events to this listener, while here it is neither
     * stored nor called.
     */
    public void setAudioDebugListener(AudioRendererEventListener listener) {
    }

    /**
     * Empty as well; ExoPlayer would report video decoder events and video size changes here.
     */
    public void setVideoDebugListener(VideoRendererEventListener listener) {
    }

    /**
     * Empty; ExoPlayer delivers decoded metadata to this output, while here none is decoded or
     * delivered.
     */
    public void setMetadataOutput(MetadataRenderer.Output output) {
    }

    /**
     * Only stored: ExoPlayer renders video onto this view's surface, while this stub draws nothing
     * on it.
     */
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    /**
     * resetState is not read: the timeline and track groups are replaced on every prepare, while
     * ExoPlayer clears them only when resetState is true.
     */
    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (released) {
            return;
        }
        freezePosition();
        final int prepared = ++generation;
        this.mediaSource = mediaSource;
        long[] unknown = new long[mediaSource.getWindowCount()];
        Arrays.fill(unknown, C.TIME_UNSET);
        final Timeline newTimeline = Timeline.ofWindows(unknown);
        if (resetPosition || windowIndex >= newTimeline.getWindowCount()) {
            windowIndex = 0;
            positionMs = 0;
        }
        timeline = newTimeline;
        trackGroups = TrackGroupArray.EMPTY;
        setState(STATE_BUFFERING, prepared);
        final MediaSource source = mediaSource;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long[] durationsUs = new long[source.getWindowCount()];
                for (int i = 0; i < durationsUs.length; i++) {
                    durationsUs[i] = readDurationUs(source.getWindowUri(i));
                }
                post(prepared, new Runnable() {
                    @Override
                    public void run() {
                        timeline = Timeline.ofWindows(durationsUs);
                        for (EventListener listener : listeners) {
                            // The manifest is always null here; ExoPlayer passes the one its media
                            // source reports.
                            listener.onTimelineChanged(timeline, null);
                        }
                        open(prepared);
                    }
                });
            }
        }).start();
    }

    private void open(int prepared) {
        Uri uri = mediaSource.getWindowUri(windowIndex);
        if (!canOpen(uri)) {
            playbackState = STATE_IDLE;
            ExoPlaybackException error = ExoPlaybackException.createForSource(
                    new IOException("Unable to connect to " + uri));
            for (EventListener listener : listeners) {
                listener.onPlayerError(error);
            }
            return;
        }
        trackGroups = buildTrackGroups(windowIndex);
        selectTracks();
        setState(STATE_READY, prepared);
    }

    /** The sum of the #EXTINF durations of a playlist that ends (#EXT-X-ENDLIST); else C.TIME_UNSET. */
    private static long readDurationUs(Uri uri) {
        double seconds = 0;
        boolean ended = false;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                new URL(uri.toString()).openStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("#EXTINF:")) {
                    seconds += Double.parseDouble(line.substring(8).split(",")[0].trim());
                }
                ended |= line.trim().equals("#EXT-X-ENDLIST");
            }
        } catch (IOException | RuntimeException e) {
            return C.TIME_UNSET;
        }
        return ended ? (long) (seconds * 1000000) : C.TIME_UNSET;
    }

    private static boolean canOpen(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null) {
            return false;
        }
        return !(scheme.equals("http") || scheme.equals("https")) || (uri.getHost() != null && !uri.getHost().isEmpty());
    }

    /** One video and one audio track of unknown format for the uri of the window. */
    private TrackGroupArray buildTrackGroups(int window) {
        String id = String.valueOf(window);
        return new TrackGroupArray(
                new TrackGroup(Format.createVideoSampleFormat(id + ":video", "video/avc", Format.NO_VALUE,
                        Format.NO_VALUE, Format.NO_VALUE)),
                new TrackGroup(Format.createAudioSampleFormat(id + ":audio", "audio/mp4a-latm", Format.NO_VALUE,
                        Format.NO_VALUE, Format.NO_VALUE, null)));
    }

    private void selectTracks() {
        trackSelections = trackSelector.selectTracks(RENDERER_TYPES, trackGroups);
        for (EventListener listener : listeners) {
            listener.onTracksChanged(trackGroups, trackSelections);
        }
    }

    @Override
    public void onTrackSelectionsInvalidated() {
        if (playbackState == STATE_READY) {
            final int current = generation;
            post(current, new Runnable() {
                @Override
                public void run() {
                    selectTracks();
                }
            });
        }
    }

    @Override
    public void setPlayWhenReady(final boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        freezePosition();
        this.playWhenReady = playWhenReady;
        final int state = playbackState;
        post(-1, new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners) {
                    listener.onPlayerStateChanged(playWhenReady, state);
                }
            }
        });
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        seekTo(windowIndex, positionMs);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        if (!timeline.isEmpty() && (windowIndex < 0 || windowIndex >= timeline.getWindowCount())) {
            throw new IndexOutOfBoundsException("window " + windowIndex);
        }
        freezePosition();
        boolean windowChanged = this.windowIndex != windowIndex;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs == C.TIME_UNSET ? 0 : Math.max(0, positionMs);
        if (mediaSource != null && playbackState != STATE_IDLE) {
            if (windowChanged && playbackState == STATE_READY) {
                trackGroups = buildTrackGroups(windowIndex);
                post(generation, new Runnable() {
                    @Override
                    public void run() {
                        selectTracks();
                    }
                });
            }
            post(generation, new Runnable() {
                @Override
                public void run() {
                    for (EventListener listener : listeners) {
                        listener.onPositionDiscontinuity();
                    }
                }
            });
        }
    }

    @Override
    public void release() {
        freezePosition();
        released = true;
        generation++;
        playbackState = STATE_IDLE;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
    }

    @Override
    public int getRendererType(int index) {
        return RENDERER_TYPES[index];
    }

    public int getRendererCount() {
        return RENDERER_TYPES.length;
    }

    public TrackGroupArray getCurrentTrackGroups() {
        return trackGroups;
    }

    public TrackSelectionArray getCurrentTrackSelections() {
        return trackSelections;
    }

    @Override
    public Timeline getCurrentTimeline() {
        return timeline;
    }

    @Override
    public int getCurrentPeriodIndex() {
        return windowIndex;
    }

    @Override
    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    @Override
    public long getDuration() {
        return timeline.isEmpty() ? C.TIME_UNSET : timeline.getWindow(windowIndex, new Timeline.Window()).getDurationMs();
    }

    @Override
    public long getCurrentPosition() {
        if (playbackState == STATE_READY && playWhenReady && !released) {
            return positionMs + SystemClock.elapsedRealtime() - positionRealtimeMs;
        }
        return positionMs;
    }

    /**
     * Equal to the playback position because nothing is loaded; ExoPlayer reports how far ahead
     * media is buffered.
     */
    @Override
    public long getBufferedPosition() {
        return getCurrentPosition();
    }

    @Override
    public boolean isCurrentWindowSeekable() {
        return !timeline.isEmpty();
    }

    private void freezePosition() {
        positionMs = getCurrentPosition();
        positionRealtimeMs = SystemClock.elapsedRealtime();
    }

    /** Changes the state now and reports it on the looper. */
    private void setState(final int state, int forGeneration) {
        freezePosition();
        playbackState = state;
        final boolean play = playWhenReady;
        post(forGeneration, new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners) {
                    listener.onPlayerStateChanged(play, state);
                }
            }
        });
    }

    /** forGeneration -1: a report that no later prepare cancels. */
    private void post(final int forGeneration, final Runnable report) {
        if (released) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && (forGeneration < 0 || forGeneration == generation)) {
                    report.run();
                }
            }
        });
    }
}
