/*
 * A titled screen whose title comes from the menu_vistory string; while it is shown, the menu
 * marks its vistory entry.
 */
package com.humanet.humanetcore.fragments;

import com.humanet.humanetcore.events.IMenuBindFragment;
import com.humanet.humanetcore.fragments.base.BaseTitledFragment;
import com.renreno.R;

public class VistoryFragment extends BaseTitledFragment implements IMenuBindFragment {
    @Override
    public String getTitle() {
        return getString(R.string.menu_vistory);
    }

    @Override
    public int getSelectedMenuItem() {
        return R.id.vistory;
    }
}
