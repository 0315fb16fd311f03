/*
 * Keeps the standard ratings tabs except position 1. That tab shows a PetRatingFragment built with
 * the rating type the base implementation reports for that position.
 */
package com.renreno.fragments;

import android.support.v4.app.Fragment;

import com.humanet.humanetcore.fragments.balance.RatingsTabFragment;

public class RenrenoRaitingsTabsFragment extends RatingsTabFragment {

    @Override
    protected Fragment getFragmentForTabPosition(int position) {
        if (position != 1) {
            return super.getFragmentForTabPosition(position);
        }
        return PetRatingFragment.newInstance(getImpl().getRatingType(position));
    }
}
