/*
 * Shows rows of text in a single ListView built in code, with no layout file.
 */
package com.humanet.humanetcore.fragments.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A titled screen that lists rows of text.
 */
public abstract class BaseListFragment extends BaseTitledFragment {
    private ListView mListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = new ListView(inflater.getContext());
        // Gives the list the platform's standard list id.
        mListView.setId(android.R.id.list);
        return mListView;
    }

    protected void setItems(List<String> rows) {
        // Each call swaps in a new adapter, which replaces all earlier rows; onCreateView must
        // have run first so that the list exists.
        mListView.setAdapter(new ArrayAdapter<>(mListView.getContext(), android.R.layout.simple_list_item_1, rows));
    }
}
