package com.humanet.humanetcore.presenters;

import com.humanet.humanetcore.views.BaseView;
import com.octo.android.robospice.SpiceManager;

/**
 * A presenter that loads its data with the screen's requests.
 */
public class BaseSpicePresenter<V extends BaseView> extends BasePresenter<V> {
    private final SpiceManager mSpiceManager;

    public BaseSpicePresenter(SpiceManager spiceManager, V view) {
        super(view);
        mSpiceManager = spiceManager;
    }

    public SpiceManager getSpiceManager() {
        return mSpiceManager;
    }
}
