/*
 * Supplies EpgFragment's TextSwitcher with views inflated from text_info using the fragment's
 * LayoutInflater.
 */
package tv.evrodor.player;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewSwitcher;

import tv.chitram.mobile.R;

final class EpgInfoViewFactory implements ViewSwitcher.ViewFactory
{

    private LayoutInflater inflater;

    EpgInfoViewFactory(EpgFragment fragment, LayoutInflater layoutInflater)
    {
        this.inflater = layoutInflater;
    }

    @Override
    public View makeView()
    {
        // With a null parent, the layout params of text_info's root are not applied.
        return inflater.inflate(R.layout.text_info, null);
    }
}
