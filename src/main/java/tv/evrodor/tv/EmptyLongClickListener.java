/*
 * Long-click listener that does nothing and returns false, so the long click is reported as not
 * consumed.
 */
package tv.evrodor.tv;

import android.view.View;

final class EmptyLongClickListener implements View.OnLongClickListener {

		EmptyLongClickListener(PromotionCardPresenter promotionCardPresenter) {}

		@Override
		public final boolean onLongClick(View v) {
			return false;
		}

	}
