/*
 * A spinning progress bar in a dialog that can be closed only from code.
 */
package com.humanet.humanetcore.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Blocks the screen while something loads.
 */
public class ProgressDialog extends Dialog {
    public ProgressDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        // Back presses and outside touches do not dismiss it, so code must call dismiss.
        setCancelable(false);
    }
}
