/*
 * Shared base for the fragments that list channels. It owns a Handler created in onCreate, the
 * last-load timestamp and the current TVItem, which subclasses fill in and read. Subclasses call
 * showLoading, hideKeyboard and playChannelUrl, and playChannelUrl passes the held tvItem with the
 * channel to AppUtils.playChannel. onChannelSelected opens a parent-code dialog. Its OK button
 * hands the typed code to ProtectedChannelClickListener, and its cancel button goes to
 * ParentCodeCancelListener. The fragment reports itself only as a support fragment.
 */
package tv.evrodor.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.volley.Request;

import tv.chitram.mobile.R;
import tv.evrodor.activity.MainActivity;
import tv.evrodor.callback.ChannelFragmentCallbacks;
import tv.evrodor.entities.Channel;
import tv.evrodor.entities.TVItem;
import tv.evrodor.entities.login.ChannelUrl;
import tv.evrodor.utils.AppUtils;

public abstract class BaseChannelFragment extends Fragment implements ChannelFragmentCallbacks {
    /**
     * Created in onCreate, so subclasses may post to it only after that; TvFragment schedules its
     * auto refresh on it.
     */
    protected Handler handler;
    /**
     * Time of the last channel load from AppUtils.getCurrentTime; TvFragment compares it against
     * 60000 ms to decide whether to refresh at once.
     */
    protected long lastLoadTime;
    /**
     * Set by TvLoadCallback when channels arrive and passed on whenever a channel is played, so it
     * can still be null before the first load.
     */
    protected TVItem tvItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        setHasOptionsMenu(false);
    }

    protected final void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    protected final void showLoading(boolean show) {
        // Only MainActivity is cast to for the spinner view and support action bar; under any
        // other host activity the call does nothing.
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.findViewById(R.id.spinner).setVisibility(show ? View.VISIBLE : View.GONE);
            ActionBar actionBar = activity.getSupportActionBar();
            // The title is hidden while the spinner is visible and shown again when the spinner is
            // gone.
            actionBar.setDisplayShowTitleEnabled(!show);
        }
    }

    protected final void playChannelUrl(ChannelUrl channelUrl, Channel channel, Request lastRequest) {
        AppUtils.playChannel(this, channelUrl, channel, tvItem, lastRequest);
    }

    @Override
    public final void onChannelSelected(Channel channel, Channel oldChannel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogLayout = View.inflate(getActivity(), R.layout.change_settings_protected_dialog, null);
        builder.setView(dialogLayout);
        builder.setTitle(getString(R.string.parent_code));
        EditText passwordEditText = (EditText) dialogLayout.findViewById(R.id.ch_password);
        // The listener keeps the EditText and reads its text only when OK is pressed, not when the
        // dialog is built.
        builder.setPositiveButton(getString(R.string.ok), new ProtectedChannelClickListener(this, passwordEditText, channel));
        builder.setNegativeButton(getString(android.R.string.cancel), new ParentCodeCancelListener(this));
        builder.create().show();
    }

    @Override
    public final android.app.Fragment getFragment() {
        // This class is a support-library Fragment, so the platform Fragment accessor returns null
        // and callers need getSupportFragment.
        return null;
    }

    @Override
    public final Fragment getSupportFragment() {
        return this;
    }
}
