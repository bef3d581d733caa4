/*
 * Callback that a caller implements to be told which TV item was selected.
 */
package tv.evrodor.persistence;

import tv.evrodor.entities.TVItem;

public interface TvItemListener {

	void onItemSelected(TVItem item);
}
