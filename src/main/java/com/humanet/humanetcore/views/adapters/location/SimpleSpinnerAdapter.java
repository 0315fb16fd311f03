/*
 * Shows ILocationModel items in spinner dropdown rows.
 */
package com.humanet.humanetcore.views.adapters.location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.humanet.humanetcore.model.ILocationModel;
import com.renreno.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Items shown by their titles, with their ids as row ids. With a hint item, row 0 is the hint,
 * shown in grey.
 */
public class SimpleSpinnerAdapter<T extends ILocationModel> extends BaseAdapter {
    private List<T> mItems;
    private boolean mHasHintItem;
    private int mItemColor;

    public SimpleSpinnerAdapter(List<T> items) {
        // Copies the list, so later changes to the caller's list do not show until set is called.
        mItems = new ArrayList<>(items);
    }

    public void set(List<T> items) {
        mItems = new ArrayList<>(items);
        // Redraws attached views with the new items.
        notifyDataSetChanged();
    }

    public void setHasHintItem(boolean hasHintItem) {
        // Does not redraw on its own, so set it before the spinner draws or call set afterwards.
        mHasHintItem = hasHintItem;
    }

    public void setItemColor(int color) {
        // 0 means no color; otherwise every non-hint row takes this color.
        mItemColor = color;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are model ids, so Education's hint row gives -1.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given one and inflates a fresh one otherwise.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false));
        view.setText(getItem(position).getTitle());
        if (mHasHintItem && position == 0) {
            view.setTextColor(parent.getResources().getColor(R.color.light_gray));
        } else if (mItemColor != 0) {
            view.setTextColor(mItemColor);
        }
        return view;
    }
}
