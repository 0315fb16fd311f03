/*
 * Gives a screen its activity's request manager and a single progress dialog made only when first
 * needed.
 */
package com.humanet.humanetcore.fragments.base;

import android.support.v4.app.Fragment;

import com.humanet.humanetcore.activities.base.BaseActivity;
import com.humanet.humanetcore.views.dialogs.ProgressDialog;
import com.octo.android.robospice.SpiceManager;

/**
 * A screen whose requests run with its activity's.
 */
public class BaseSpiceFragment extends Fragment {
    private ProgressDialog mLoader;

    public SpiceManager getSpiceManager() {
        // Works only while the fragment is attached to a BaseActivity; the manager belongs to the
        // activity, not to the fragment.
        return ((BaseActivity) getActivity()).getSpiceManager();
    }

    public ProgressDialog getLoader() {
        // The dialog is made on first use and reused for the rest of this fragment's life.
        if (mLoader == null) {
            mLoader = new ProgressDialog(getActivity());
        }
        return mLoader;
    }
}
