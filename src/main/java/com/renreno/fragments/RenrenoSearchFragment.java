/*
 * Three-page search form (pet, questions and skill) whose pages are built lazily and kept for the
 * fragment's life. Two listeners keep the tab row and the pager in step: one moves the pager when
 * a tab is picked, the other selects the tab when the page changes. Pressing search merges the
 * input of every page created so far into one ArgsMap. It then clears the stored search results,
 * starts the search request and asks SearchActivity to show the results.
 */
package com.renreno.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renreno.R;
import com.renreno.activities.SearchActivity;
import com.renreno.api.request.RenrenoSearchUsersRequest;
import com.renreno.widgets.profile.search.SearchAllLayout;
import com.renreno.widgets.profile.search.SearchPetLayout;
import com.renreno.widgets.profile.search.SearchSkillLayout;
import com.humanet.humanetcore.App;
import com.humanet.humanetcore.api.ArgsMap;
import com.humanet.humanetcore.api.listeners.SimpleRequestListener;
import com.humanet.humanetcore.db.ContentDescriptor;
import com.humanet.humanetcore.fragments.base.BaseTitledFragment;
import com.humanet.humanetcore.views.adapters.ViewPagerAdapter;
import com.humanet.humanetcore.views.behaviour.SimpleOnTabSelectedListener;
import com.humanet.humanetcore.views.utils.UiUtil;

public class RenrenoSearchFragment extends BaseTitledFragment implements ViewPagerAdapter.ViewPagerAdapterDelegator, View.OnClickListener {

    ViewPager mViewPager;
    TabLayout mTabLayout;

    /**
     * Null until the pager first asks for the page; search skips pages that are still null.
     */
    private SearchPetLayout mSearchPetLayout = null;
    private SearchAllLayout mSearchAllLayout = null;
    private SearchSkillLayout mSearchSkillLayout = null;

    private ViewPager.SimpleOnPageChangeListener mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Detach the tab listener so selecting the tab doesn't move the pager again
            mTabLayout.setOnTabSelectedListener(null);
            TabLayout.Tab tabAt = mTabLayout.getTabAt(position);
            tabAt.select();
            mTabLayout.setOnTabSelectedListener(mOnTabSelectedListener);
            // Each page change also hides the keyboard, as leaving the screen does in onPause.
            UiUtil.hideKeyboard(getActivity());
        }
    };

    private SimpleOnTabSelectedListener mOnTabSelectedListener = new SimpleOnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Jumps without smooth scrolling, which fires onPageSelected; that handler reselects
            // this same tab with this listener detached.
            mViewPager.setCurrentItem(tab.getPosition(), false);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        mTabLayout = (TabLayout) view.findViewById(R.id.tabhost);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.search_tab_pet));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.search_tab_questions));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.search_tab_skill));
        mTabLayout.setOnTabSelectedListener(mOnTabSelectedListener);

        mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
        mViewPager.setAdapter(new ViewPagerAdapter(this));
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        UiUtil.hideKeyboard(getActivity());

        view.findViewById(R.id.search).setOnClickListener(this);

        // Opens on the questions page; the page listener is already registered, so the change also
        // selects the matching tab.
        mViewPager.setCurrentItem(1);

        return view;
    }

    @Override
    public void onPause() {
        UiUtil.hideKeyboard(getActivity());
        super.onPause();
    }

    @Override
    public View getPageAt(ViewGroup container, int position) {
        switch (position) {
            case 0:
                if (mSearchPetLayout == null) {
                    mSearchPetLayout = new SearchPetLayout(getActivity());
                }
                return mSearchPetLayout;
            case 1:
                if (mSearchAllLayout == null) {
                    mSearchAllLayout = new SearchAllLayout(getActivity(), getSpiceManager(), getLoaderManager());
                }
                return mSearchAllLayout;
            case 2:
                if (mSearchSkillLayout == null) {
                    mSearchSkillLayout = new SearchSkillLayout(getActivity(), getSpiceManager());
                }
                return mSearchSkillLayout;
        }
        // Positions beyond 2 get null; getPagesCount keeps the pager to positions 0 through 2.
        return null;
    }

    @Override
    public int getPagesCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns the index as text, e.g. "1"; the visible tab labels are the strings added to the
        // tab row in onCreateView.
        return String.valueOf(position);
    }

    @Override
    public String getTitle() {
        return getString(R.string.search);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.search) {
            search();
        }
    }

    private void search() {
        ArgsMap args = new ArgsMap();

        if (mSearchPetLayout != null) {
            mSearchPetLayout.grabSearchInfo(args);
        }

        if (mSearchAllLayout != null) {
            mSearchAllLayout.grabSearchInfo(args);
        }

        if (mSearchSkillLayout != null) {
            mSearchSkillLayout.grabSearchInfo(args);
        }

        // Deletes every stored user search result row before the new request, since the selection
        // is null.
        App.getInstance().getContentResolver().delete(ContentDescriptor.UserSearchResult.URI, null, null);

        RenrenoSearchUsersRequest request = new RenrenoSearchUsersRequest(args);
        // The listener adds no handling here, and the result screen is opened right away without
        // waiting for the response.
        getSpiceManager().execute(request, new SimpleRequestListener());

        ((SearchActivity) getActivity()).openSearchResult();
    }
}
