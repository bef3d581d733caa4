/*
 * TV preference screen built from the settings_tv XML, with its logic in SettingsPresenter. The
 * presenter is created in onCreatePreferences and linked to this fragment only between onStart and
 * onStop. Through the SettingsView methods it looks up preferences, shows the parent code dialog
 * and opens the account info screen.
 */
package tv.evrodor.tv;

import android.os.Bundle;
import android.support.v14.preference.PreferenceFragment;
import android.support.v7.preference.Preference;

import tv.chitram.mobile.R;
import tv.evrodor.persistence.SettingsPresenter;
import tv.evrodor.persistence.SettingsView;
import tv.evrodor.fragments.ChangePasswordDialog;

public final class TvSettingsFragment extends PreferenceFragment
  implements SettingsView
{
  private SettingsPresenter settingsPresenter;

  @Override
  public final void onCreatePreferences(Bundle savedInstanceState, String rootKey)
  {
    addPreferencesFromResource(R.xml.settings_tv);
    getPreferenceScreen().setTitle(R.string.settings_tab);
    this.settingsPresenter = new SettingsPresenter(this, true);
  }

  @Override
  public final Preference findPreference2(String paramString)
  {
    return findPreference(paramString);
  }

  @Override
  public final void showParentCodeDialog()
  {
    new ChangePasswordDialog().show(getFragmentManager(), "ParentCodeChangeFragment");
  }

  @Override
  public final void onStart()
  {
    super.onStart();
    this.settingsPresenter.setPreferenceFragment(this);
  }

  @Override
  public final void onStop()
  {
    super.onStop();
    // Clearing the link on stop keeps the presenter from reaching the fragment while it is not
    // started.
    this.settingsPresenter.setPreferenceFragment(null);
  }

  @Override
  public final void showSubscriptionInfo()
  {
    // commitAllowingStateLoss lets the replacement go ahead even after state has been saved; in
    // that case the change can be lost when the state is restored.
    getFragmentManager().beginTransaction().replace(R.id.content, new AccountInfoFragment()).addToBackStack(null).commitAllowingStateLoss();
  }
}
