/*
 * Preference screen built from R.xml.settings, with a SettingsPresenter created in
 * onCreatePreferences that calls back through SettingsView. The presenter gets this fragment as
 * its preference fragment only between onStart and onStop and gets null otherwise. Its callbacks
 * open the account screen in R.id.content or show the parent-code change dialog, and
 * findPreference2 exposes findPreference to it.
 */
package tv.evrodor.fragments;

import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import tv.chitram.mobile.R;
import tv.evrodor.persistence.SettingsPresenter;
import tv.evrodor.persistence.SettingsView;

public final class SettingsFragment extends PreferenceFragmentCompat implements SettingsView
{
    private SettingsPresenter presenter;

    @Override
    public final void onCreatePreferences(final Bundle savedInstanceState, final String rootKey)
    {
        addPreferencesFromResource(R.xml.settings);

        getActivity().setTitle(R.string.settings_tab);
        presenter = new SettingsPresenter(this, false);
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        presenter.setPreferenceFragment(this);
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        presenter.setPreferenceFragment(null);
    }

    @Override
    public final void showSubscriptionInfo()
    {
        // commitAllowingStateLoss lets the replacement run even after instance state has been
        // saved.
        getFragmentManager().beginTransaction().replace(R.id.content, new AccountFragment()).addToBackStack(null).commitAllowingStateLoss();
    }

    @Override
    public final void showParentCodeDialog()
    {
        // ChangePasswordDialog is shown through the activity's platform fragment manager, not this
        // fragment's support manager.
        new ChangePasswordDialog().show(getActivity().getFragmentManager(), "ParentCodeChangeFragment");
    }

    @Override
    public final Preference findPreference2(final String key) {
        return findPreference(key);
    }
}
