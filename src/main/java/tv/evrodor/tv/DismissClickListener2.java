package tv.evrodor.tv;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {

	private AppNotFoundFragment fragment;

	DismissClickListener2(AppNotFoundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
	}
}
