/*
 * Small view helpers for setting a TextView's text and hiding the keyboard.
 */
package com.humanet.humanetcore.views.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class UiUtil {
    public static void setTextValue(View root, int textViewId, String text) {
        ((TextView) root.findViewById(textViewId)).setText(text);
    }

    public static void hideKeyboard(Activity activity) {
        // A null activity or no focused view leaves the keyboard as it is.
        View focus = activity == null ? null : activity.getCurrentFocus();
        // The focused view's window token tells the input method which window to hide the keyboard
        // from.
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
