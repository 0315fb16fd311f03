/*
 * A screen that shows only its info title, centered, through BaseTitledFragment's default view.
 */
package com.humanet.humanetcore.fragments.info;

import com.humanet.humanetcore.fragments.base.BaseTitledFragment;
import com.renreno.R;

public class InfoFragment extends BaseTitledFragment {
    @Override
    public String getTitle() {
        return getString(R.string.info);
    }
}
