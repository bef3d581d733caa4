/*
 * Shows a full-screen error with the app name as title, a sad-cloud image, the app-not-found
 * message and an OK button whose click goes to ErrorDismissClickListener.
 */
package tv.evrodor.tv;

import android.os.Bundle;
import androidx.leanback.app.ErrorFragment;

import tv.chitram.mobile.R;

public final class AppNotFoundFragment extends ErrorFragment {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(getResources().getString(R.string.app_name));
		setImageDrawable(getActivity().getResources().getDrawable(R.drawable.lb_ic_sad_cloud));
		setMessage(getString(R.string.app_not_found));
		setDefaultBackground(true);
		setButtonText(getResources().getString(android.R.string.ok));

		setButtonClickListener(new ErrorDismissClickListener(this));
	}
}
