/* Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer2), which is not served here: only the members the app uses; it decodes nothing. */
package com.google.android.exoplayer2;

/** One period per window. */
public abstract class Timeline {

    public static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public Window getWindow(int windowIndex, Window window) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getPeriodCount() {
            return 0;
        }

        @Override
        public Period getPeriod(int periodIndex, Period period) {
            throw new IndexOutOfBoundsException();
        }
    };

    public static final class Window {
        public boolean isSeekable;
        public boolean isDynamic;
        public long durationUs;
        public int firstPeriodIndex;
        public int lastPeriodIndex;

        public long getDurationMs() {
            return durationUs == C.TIME_UNSET ? C.TIME_UNSET : durationUs / 1000;
        }
    }

    public static final class Period {
        public int windowIndex;
        public long durationUs;
        public boolean isAd;
        long positionInWindowUs;

        public long getDurationMs() {
            return durationUs == C.TIME_UNSET ? C.TIME_UNSET : durationUs / 1000;
        }

        /**
         * Unlike ExoPlayer, C.TIME_UNSET is divided here rather than passed through; ofWindows
         * always sets 0.
         */
        public long getPositionInWindowMs() {
            return positionInWindowUs / 1000;
        }
    }

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    public abstract int getWindowCount();

    public abstract Window getWindow(int windowIndex, Window window);

    public abstract int getPeriodCount();

    public abstract Period getPeriod(int periodIndex, Period period);

    /** The stand-in's timeline: one seekable window per child source, of the given duration (C.TIME_UNSET: unknown). */
    static Timeline ofWindows(final long[] durationsUs) {
        final int count = durationsUs.length;
        return new Timeline() {
            @Override
            public int getWindowCount() {
                return count;
            }

            @Override
            public Window getWindow(int windowIndex, Window window) {
                // Fixed values, unlike ExoPlayer, where these come from the media: every window is
                // seekable and static, and period i is the whole of window i.
                window.isSeekable = true;
                window.isDynamic = false;
                window.durationUs = durationsUs[windowIndex];
                window.firstPeriodIndex = windowIndex;
                window.lastPeriodIndex = windowIndex;
                return window;
            }

            @Override
            public int getPeriodCount() {
                return count;
            }

            @Override
            public Period getPeriod(int periodIndex, Period period) {
                period.windowIndex = periodIndex;
                period.durationUs = durationsUs[periodIndex];
                period.isAd = false;
                period.positionInWindowUs = 0;
                return period;
            }
        };
    }
}
