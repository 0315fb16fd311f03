/*
 * Main screen with a menu fragment beside the screen container. Any screen opened through
 * startFragment that names a menu entry gets that entry marked. Subclasses supply the menu and the
 * first screen.
 */
package com.humanet.humanetcore.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.humanet.humanetcore.activities.base.BaseActivity;
import com.humanet.humanetcore.events.IMenuBindFragment;
import com.humanet.humanetcore.fragments.base.BaseMenuFragment;
import com.renreno.R;

/**
 * The main screen: the menu below the screen that it opens.
 */
public abstract class BaseMainActivity extends BaseActivity {
    private BaseMenuFragment mMenuFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on first creation. After recreation the fragment manager restores the
        // menu and the open screen itself, so the menu only needs to be looked up.
        if (savedInstanceState == null) {
            mMenuFragment = newMenuFragmentInstance();
            // commitNow adds the menu at once, so it is in place before launchFirstFragment opens
            // a screen that may mark an entry.
            getSupportFragmentManager().beginTransaction().replace(R.id.menu_container, mMenuFragment).commitNow();
            launchFirstFragment();
        } else {
            mMenuFragment = (BaseMenuFragment) getSupportFragmentManager().findFragmentById(R.id.menu_container);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    protected abstract void launchFirstFragment();

    protected abstract BaseMenuFragment newMenuFragmentInstance();

    /**
     * Opens the screen of a menu or picker entry.
     */
    public abstract void onNavigateByViewId(int viewId);

    @Override
    public void startFragment(Fragment fragment, boolean addToBackStack, boolean clearBackStack) {
        super.startFragment(fragment, addToBackStack, clearBackStack);
        // Screens that do not implement IMenuBindFragment leave the previously marked entry as it
        // was.
        if (fragment instanceof IMenuBindFragment && mMenuFragment != null) {
            mMenuFragment.setSelectedItem(((IMenuBindFragment) fragment).getSelectedMenuItem());
        }
    }
}
