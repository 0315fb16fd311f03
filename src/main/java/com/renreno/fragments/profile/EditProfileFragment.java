package com.renreno.fragments.profile;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.humanet.humanetcore.fragments.base.BaseTitledFragment;
import com.humanet.humanetcore.fragments.profile.ProfilePrivateInfoFragment;
import com.renreno.R;

/**
 * The profile's tabs: the private info, then the skills; it opens on "tab_to_open".
 */
public class EditProfileFragment extends BaseTitledFragment {
    private static final int[] TITLES = {R.string.profile_private_info, R.string.view_profile_tab_skills};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs, container, false);
        ViewPager pager = (ViewPager) view.findViewById(R.id.viewPager);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? ProfilePrivateInfoFragment.newInstance() : new EditSkillsFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        pager.setCurrentItem(getArguments().getInt("tab_to_open"));
        ((TabLayout) view.findViewById(R.id.tabhost)).setupWithViewPager(pager);
        return view;
    }

    @Override
    public String getTitle() {
        return getString(R.string.edit_profile);
    }
}
