/*
 * Long-click handler for the player lists that returns false, leaving every long press unconsumed.
 */
package tv.evrodor.player;

import android.view.View;

final class NoOpLongClickListener implements View.OnLongClickListener
{
    NoOpLongClickListener(ListFragmentBase fragment)
    {
    }

    @Override
    public boolean onLongClick(View v)
    {
        return false;
    }
}
