package com.humanet.humanetcore.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.renreno.R;

/**
 * An image button whose background tells pressed, disabled and normal apart.
 */
public class ShadowImageButton extends ImageButton {
    public ShadowImageButton(Context context) {
        this(context, null);
    }

    public ShadowImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.button_bg);
    }
}
