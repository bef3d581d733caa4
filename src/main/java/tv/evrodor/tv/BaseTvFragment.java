/*
 * Base for the leanback browse screens in this package. setupBrowse turns on the header list and
 * sets the brand colour, and subclasses call it during their own setup. onChannelSelected answers
 * every channel selection with a dialog that asks for the parent code. The OK listener receives
 * this fragment, the code field and the selected channel, and the cancel listener receives this
 * fragment.
 */
package tv.evrodor.tv;

import android.app.AlertDialog;
import androidx.leanback.app.BrowseFragment;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;

import tv.chitram.mobile.R;
import tv.evrodor.callback.ChannelFragmentCallbacks;
import tv.evrodor.entities.Channel;
import tv.evrodor.entities.TVItem;

public abstract class BaseTvFragment extends BrowseFragment implements ChannelFragmentCallbacks {

    protected TVItem tvItem;

    /**
     * Enables the header list and the return to it on back. Both subclasses call this before
     * setting their listeners and adapter.
     */
    protected final void setupBrowse() {
        // Fastlane (or headers)
        setHeadersState(HEADERS_ENABLED);

        // UI Plumbing
        setHeadersTransitionOnBackEnabled(true);
        setBrandColor(getResources().getColor(R.color.darkorange));
    }

    public static void prepareChannelRequest() {
    }

    /*****************************************
     * Operations
     * ***************************************/
    @Override
    public final void onChannelSelected(Channel channel, final Channel lastChannel) {
        // Wrapping the activity in the dark dialog style makes the dialog use that theme instead
        // of the activity's.
        AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AlertDialogDarkStyle));

        View dialogCodeView = View.inflate(getActivity(), R.layout.change_settings_protected_dialog, null);
        dialog.setView(dialogCodeView);
        dialog.setTitle(getString(R.string.parent_code));

        // The field is looked up before the OK listener is built so that the listener can read the
        // typed code; lastChannel is not passed on.
        final EditText etParentCode = (EditText) dialogCodeView.findViewById(R.id.ch_password);
        dialog.setPositiveButton(getString(R.string.ok), new ProtectCodeDialogListener(this, etParentCode, channel));
        dialog.setNegativeButton(getString(android.R.string.cancel), new DismissClickListener(this));

        AlertDialog dialogContainer = dialog.create();
        dialogContainer.show();
    }

    @Override
    public final Fragment getSupportFragment() {
        // The class extends the platform Fragment, so this support-library accessor always returns
        // null and getFragment returns the fragment.
        return null;
    }

    @Override
    public final android.app.Fragment getFragment() {
        return this;
    }
}
