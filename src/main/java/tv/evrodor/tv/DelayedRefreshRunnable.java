/*
 * Posted with a delay by the details fragment, it starts the entrance transition that the fragment
 * prepared in onCreate.
 */
package tv.evrodor.tv;

final class DelayedRefreshRunnable implements Runnable {

	private MovieDetailsFragment details;

	DelayedRefreshRunnable(MovieDetailsFragment details) {
		this.details = details;
	}

	@Override
	public final void run() {
		details.startEntranceTransition();
	}
}
