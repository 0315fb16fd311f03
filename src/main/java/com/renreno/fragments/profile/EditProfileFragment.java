/*
 * Feeds the base tab screen two titles and a page for each position, building a new fragment each
 * time a page is asked for.
 */
package com.renreno.fragments.profile;

import android.support.v4.app.Fragment;

import com.humanet.humanetcore.fragments.base.BaseTabsFragment;
import com.humanet.humanetcore.fragments.profile.ProfilePrivateInfoFragment;
import com.renreno.R;

/**
 * The profile's tabs: the private info, then the skills; it opens on "tab_to_open".
 */
public class EditProfileFragment extends BaseTabsFragment {
    private static final int[] TITLES = {R.string.profile_private_info, R.string.view_profile_tab_skills};

    @Override
    protected int[] getTabTitles() {
        return TITLES;
    }

    @Override
    protected Fragment getFragmentForTabPosition(int position) {
        // Position 0 is the private info page; every other position gets a new EditSkillsFragment.
        return position == 0 ? ProfilePrivateInfoFragment.newInstance() : new EditSkillsFragment();
    }

    @Override
    protected int getFirstTab() {
        // Needs arguments: without any, getArguments() is null and this throws, while a bundle
        // lacking tab_to_open reads as 0, the first tab.
        return getArguments().getInt("tab_to_open");
    }

    @Override
    public String getTitle() {
        return getString(R.string.edit_profile);
    }
}
