/*
 * A screen that shows only its vote title, centered, through BaseTitledFragment's default view.
 */
package com.humanet.humanetcore.fragments.vote;

import com.humanet.humanetcore.fragments.base.BaseTitledFragment;
import com.renreno.R;

public class VoteTabFragment extends BaseTitledFragment {
    @Override
    public String getTitle() {
        return getString(R.string.vote);
    }
}
