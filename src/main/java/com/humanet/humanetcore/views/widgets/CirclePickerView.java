/*
 * Shows a vertical, scrolling list of picker items, one BaseItemView each, and tracks which one is
 * current. fill rebuilds the list, marks as activated the items that are also in ownItems, and
 * selects the one whose id matches currentId. A tap selects its item and then notifies the
 * listener. select sets the selected state on every child by comparing the child's tag with the
 * item.
 */
package com.humanet.humanetcore.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.humanet.humanetcore.interfaces.CirclePickerItem;
import com.humanet.humanetcore.views.widgets.items.BaseItemView;

import java.util.Collections;
import java.util.List;

/**
 * Offers its items to pick one; the current one is selected, the user's own are marked.
 */
public class CirclePickerView extends ScrollView {
    private final LinearLayout mItemsLayout;
    private CirclePickerItem mCurrentElement;

    public CirclePickerView(Context context) {
        this(context, null);
    }

    public CirclePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemsLayout = new LinearLayout(context);
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mItemsLayout);
    }

    public void fill(List<? extends CirclePickerItem> items, int currentId, OnPickListener listener) {
        // With an empty own list, no item is shown as activated.
        fill(items, Collections.<CirclePickerItem>emptyList(), currentId, listener);
    }

    /**
     * Shows the items; the one with currentId becomes the current element.
     */
    public void fill(List<? extends CirclePickerItem> items, List<? extends CirclePickerItem> ownItems, int currentId,
                     final OnPickListener listener) {
        mItemsLayout.removeAllViews();
        // Reset so that getCurrentElement returns null when no item has currentId.
        mCurrentElement = null;
        for (final CirclePickerItem item : items) {
            final BaseItemView view = new BaseItemView(getContext());
            view.setData(item);
            // The tag ties the view to its item, so that select can find it.
            view.setTag(item);
            // contains goes by the items' equals.
            view.setActivated(ownItems.contains(item));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting first means the listener already sees this item through
                    // getCurrentElement.
                    select(item);
                    listener.onPick(view, item);
                }
            });
            mItemsLayout.addView(view);
            // Runs after addView, so this view is already among the children; if several items
            // share the id, the last one stays selected.
            if (item.getId() == currentId) {
                select(item);
            }
        }
    }

    private void select(CirclePickerItem item) {
        mCurrentElement = item;
        for (int i = 0; i < mItemsLayout.getChildCount(); i++) {
            // Compares by reference, so an equal but distinct item selects no view.
            mItemsLayout.getChildAt(i).setSelected(item == mItemsLayout.getChildAt(i).getTag());
        }
    }

    public CirclePickerItem getCurrentElement() {
        return mCurrentElement;
    }

    public interface OnPickListener {
        void onPick(View view, CirclePickerItem item);
    }
}
