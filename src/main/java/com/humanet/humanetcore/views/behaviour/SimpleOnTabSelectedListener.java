/*
 * No-op tab listener, so callers can override just the tab callbacks they need.
 */
package com.humanet.humanetcore.views.behaviour;

import android.support.design.widget.TabLayout;

public class SimpleOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
