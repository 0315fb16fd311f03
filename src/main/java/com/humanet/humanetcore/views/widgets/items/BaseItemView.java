/*
 * Lays out one picker item as a centred vertical pair: an image loaded by ImageLoader above a text
 * title, padded on every side by item_padding. setData fills both for an item, and getTitle reads
 * the title back.
 */
package com.humanet.humanetcore.views.widgets.items;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.humanet.humanetcore.interfaces.CirclePickerItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renreno.R;

/**
 * A picker entry: its image over its title. Selected and marked entries have their own colours.
 */
public class BaseItemView extends LinearLayout {
    private final ImageView mImageView;
    private final TextView mTitleView;

    public BaseItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.item_bg);
        int padding = getResources().getDimensionPixelSize(R.dimen.item_padding);
        setPadding(padding, padding, padding, padding);
        mImageView = new ImageView(context);
        addView(mImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTitleView = new TextView(context);
        mTitleView.setTextColor(getResources().getColor(R.color.infoTextColor));
        addView(mTitleView);
    }

    public void setData(CirclePickerItem item) {
        mTitleView.setText(item.getTitle());
        // Cleared first so that an item without a drawable shows no image set earlier.
        mImageView.setImageDrawable(null);
        if (item.getDrawable() != null) {
            // Loads the image from this string off the main thread; ImageLoader must have been
            // initialised beforehand.
            ImageLoader.getInstance().displayImage(item.getDrawable(), mImageView);
        }
    }

    public String getTitle() {
        return mTitleView.getText().toString();
    }
}
