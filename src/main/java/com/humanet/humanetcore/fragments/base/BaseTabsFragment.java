/*
 * Builds a pager whose pages and titles come from the subclass, links it to the tab row, and opens
 * on getFirstTab's page. The pages live in the child fragment manager, so each page has this
 * screen as its parent fragment.
 */
package com.humanet.humanetcore.fragments.base;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renreno.R;

/**
 * A screen of tabs, a page a tab, opened on getFirstTab.
 */
public abstract class BaseTabsFragment extends BaseTitledFragment {

    protected abstract int[] getTabTitles();

    protected abstract Fragment getFragmentForTabPosition(int position);

    protected int getFirstTab() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs, container, false);
        ViewPager pager = (ViewPager) view.findViewById(R.id.viewPager);
        // FragmentPagerAdapter calls getItem only for a position it has no fragment for yet, so
        // each page is built once and then reused.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getFragmentForTabPosition(position);
            }

            @Override
            public int getCount() {
                return getTabTitles().length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(getTabTitles()[position]);
            }
        });
        // Set before the tabs are linked, so the tab row starts on the same page as the pager.
        pager.setCurrentItem(getFirstTab());
        ((TabLayout) view.findViewById(R.id.tabhost)).setupWithViewPager(pager);
        return view;
    }
}
