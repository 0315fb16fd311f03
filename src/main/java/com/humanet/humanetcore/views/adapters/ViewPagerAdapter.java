/*
 * Lets the delegator supply the page count, titles and page views.
 */
package com.humanet.humanetcore.views.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages of views that the delegator builds.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private final ViewPagerAdapterDelegator mDelegator;

    public ViewPagerAdapter(ViewPagerAdapterDelegator delegator) {
        mDelegator = delegator;
    }

    @Override
    public int getCount() {
        return mDelegator.getPagesCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDelegator.getPageTitle(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The delegator may hand back the same view again rather than a new one.
        View page = mDelegator.getPageAt(container, position);
        // a kept page may still be in the pager of a view that was left
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        // The pager expects the page to be added to the container here.
        container.addView(page);
        // The view itself is the page's key, which isViewFromObject checks by identity.
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is only detached, so the delegator can hand the same view back later.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface ViewPagerAdapterDelegator {
        View getPageAt(ViewGroup container, int position);

        int getPagesCount();

        CharSequence getPageTitle(int position);
    }
}
