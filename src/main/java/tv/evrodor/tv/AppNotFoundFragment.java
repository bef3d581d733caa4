package tv.evrodor.tv;

import android.os.Bundle;
import android.support.v17.leanback.app.bd;

import tv.chitram.mobile.R;

public final class AppNotFoundFragment extends bd {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		a((CharSequence) getResources().getString(R.string.app_name));
		a(getActivity().getResources().getDrawable(R.drawable.lb_ic_sad_cloud));
		b(getString(R.string.app_not_found));
		b(true);
		a(getResources().getString(android.R.string.ok));

		b(new DismissClickListener2(this));
	}
}
