/*
 * Runs 1500 ms after the last rewind or fast-forward press: seeks by the summed shift, kept within the programme
 * (0 to its duration), and clears the shift.
 */
package exo.ui;

final class SeekRunnable implements Runnable {

    private final PlaybackChannelControlView view;

    SeekRunnable(PlaybackChannelControlView view) {
        this.view = view;
    }

    @Override
    public void run() {
        long target = Math.max(0, Math.min(view.computePositionMs() + view.seekOffset, view.getWindowDurationMs()));
        view.seekOffset = 0;
        view.seekTo(target);
        if (view.seekListener != null) {
            view.seekListener.hideMessage(1000);
        }
    }
}
