/*
 * Hosts the account screens in a pager the user cannot swipe, and hands that pager to an
 * AccountLoginScreen controller. RealmCache is opened in onCreate and closed in onDestroy, so it
 * stays open for the activity's whole lifetime.
 */
package tv.evrodor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import tv.chitram.mobile.R;
import tv.evrodor.persistence.AccountLoginScreen;
import tv.evrodor.persistence.RealmCache;
import tv.evrodor.utils.AppUtils;
import tv.evrodor.utils.ScreenName;
import tv.evrodor.view.NonSwipablePager;

public class AccountActivity extends AppCompatActivity
{
    /**
     * Created in onCreate, which always runs before onPause uses it.
     */
    AccountLoginScreen controller;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_layout);
        RealmCache.open();
        NonSwipablePager pager = (NonSwipablePager) findViewById(R.id.pager);
        pager.setAdapter(new AccountPagerAdapter(this));
        controller = new AccountLoginScreen(this, pager);
        AppUtils.trackScreen(ScreenName.ACCOUNT);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        controller.cancelPendingCallbacks();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        RealmCache.close();
    }
}
