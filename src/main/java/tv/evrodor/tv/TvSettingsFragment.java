package tv.evrodor.tv;

import android.support.v7.preference.Preference;

import tv.chitram.mobile.R;
import tv.evrodor.persistence.SettingsPresenter;
import tv.evrodor.persistence.SettingsView;
import tv.evrodor.fragments.ChangePasswordDialog;

public final class TvSettingsFragment extends android.support.v17.preference.b_2
  implements SettingsView
{
  private SettingsPresenter settingsPresenter;

  @Override
  public final void a()
  {
    a(R.xml.settings_tv);
    b().setTitle(R.string.settings_tab);
    this.settingsPresenter = new SettingsPresenter(this, true);
  }

  @Override
  public final Preference findPreference2(String paramString)
  {
    return findPreference(paramString);
  }

  @Override
  public final void hideProgress()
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
    this.settingsPresenter.setPreferenceFragment(null);
  }

  @Override
  public final void showProgress()
  {
    getFragmentManager().beginTransaction().replace(R.id.content, new AccountInfoFragment()).addToBackStack(null).commitAllowingStateLoss();
  }
}
