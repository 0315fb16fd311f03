package com.humanet.humanetcore.fragments.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A screen whose title the toolbar shows while it is on top. Unless it has a view of its own, it
 * shows its title.
 */
public abstract class BaseTitledFragment extends BaseSpiceFragment {

    public abstract String getTitle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(getTitle());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getTitle() != null && getParentFragment() == null) {
            getActivity().setTitle(getTitle());
        }
    }
}
