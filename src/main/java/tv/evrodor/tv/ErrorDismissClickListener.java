/*
 * Click listener that removes its AppNotFoundFragment through that fragment's own manager. commit
 * schedules the removal rather than running it at once.
 */
package tv.evrodor.tv;

import android.view.View;

final class ErrorDismissClickListener implements View.OnClickListener {

	private AppNotFoundFragment fragment;

	ErrorDismissClickListener(AppNotFoundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
	}
}
