/*
 * Opens the profile editor on a requested tab and makes the toolbar's back arrow pop pushed
 * fragments before it leaves the screen.
 */
package com.renreno.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.renreno.fragments.profile.EditProfileFragment;

public class EditProfileActivity extends com.humanet.humanetcore.activities.EditProfileActivity {

    private int mTabToOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so mTabToOpen is already set if base creation launches the
        // start fragment; with no extra it stays 0.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("tab_to_open")) {
            mTabToOpen = getIntent().getExtras().getInt("tab_to_open");
        }
        super.onCreate(savedInstanceState);
        // The toolbar exists only after super.onCreate; the arrow pops one fragment, or leaves
        // through onBackPressed when the back stack is empty.
        toolbar.setNavigationOnClickListener(view -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                onBackPressed();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    protected void launchStartFragment() {
        Fragment fragment = new EditProfileFragment();
        Bundle bundle = new Bundle();
        // Forwards the tab index to EditProfileFragment through its arguments bundle.
        bundle.putInt("tab_to_open", mTabToOpen);
        fragment.setArguments(bundle);
        startFragment(fragment, false);
    }
}
