/*
 * Supplies only a title, the crowd string, to the base titled screen.
 */
package com.renreno.fragments;

import com.humanet.humanetcore.fragments.base.BaseTitledFragment;
import com.renreno.R;

public class RenrenoCrowdFragment extends BaseTitledFragment {
    @Override
    public String getTitle() {
        return getString(R.string.crowd);
    }
}
