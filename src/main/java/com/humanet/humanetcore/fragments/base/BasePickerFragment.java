/*
 * Shows a subclass's entries in a circle picker and turns a pick into navigation. The picked
 * entry's id goes to the host BaseMainActivity as if a view with that id had been tapped. Entry
 * ids must therefore be navigation ids that the activity knows.
 */
package com.humanet.humanetcore.fragments.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.humanet.humanetcore.activities.BaseMainActivity;
import com.humanet.humanetcore.interfaces.CirclePickerItem;
import com.humanet.humanetcore.views.widgets.CirclePickerView;

import java.util.ArrayList;

/**
 * Offers the main screen's entries of one kind; picking one opens its screen.
 */
public abstract class BasePickerFragment extends BaseTitledFragment implements CirclePickerView.OnPickListener {

    protected abstract ArrayList<CirclePickerItem> getItems();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CirclePickerView pickerView = new CirclePickerView(inflater.getContext());
        pickerView.fill(getItems(), -1, this);
        return pickerView;
    }

    /**
     * The host must be a BaseMainActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onPick(View view, CirclePickerItem item) {
        ((BaseMainActivity) getActivity()).onNavigateByViewId(item.getId());
    }
}
