/*
 * Turns each item of a BaseAdapter into a child view and keeps at most one child selected.
 * setAdapter rebuilds all the children and wires each click to setSelectedItem and then to the
 * listener. The listener is read at click time, so it may be set before or after the adapter.
 */
package com.humanet.humanetcore.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A row of the adapter's views, one of them selected; tapping one selects it.
 */
public class CircleLayout extends LinearLayout {
    private BaseAdapter mAdapter;
    private OnItemSelectedListener mListener;

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // A null convertView makes the adapter build a fresh view for every item.
            View view = adapter.getView(i, null, this);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedItem(position);
                    if (mListener != null) {
                        mListener.onItemSelected(mAdapter.getItem(position));
                    }
                }
            });
            // Zero width with weight 1 shares a horizontal row equally; for example, four items
            // get a quarter each.
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * A position outside the children, such as -1, leaves none selected.
     */
    public void setSelectedItem(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(Object item);
    }
}
