package com.humanet.humanetcore.fragments.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.humanet.humanetcore.activities.BaseMainActivity;

/**
 * The main screen's menu: each entry of its view opens the screen of its id.
 */
public abstract class BaseMenuFragment extends Fragment implements View.OnClickListener {
    private int mSelectedId;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup entries = (ViewGroup) view;
        for (int i = 0; i < entries.getChildCount(); i++) {
            entries.getChildAt(i).setOnClickListener(this);
        }
        setSelectedItem(mSelectedId);
    }

    @Override
    public void onClick(View view) {
        ((BaseMainActivity) getActivity()).onNavigateByViewId(view.getId());
    }

    /**
     * Marks the entry with this id, and no other.
     */
    public void setSelectedItem(int id) {
        mSelectedId = id;
        ViewGroup entries = (ViewGroup) getView();
        for (int i = 0; entries != null && i < entries.getChildCount(); i++) {
            entries.getChildAt(i).setSelected(entries.getChildAt(i).getId() == id);
        }
    }
}
