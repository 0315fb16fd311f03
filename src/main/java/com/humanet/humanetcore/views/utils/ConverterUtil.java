/*
 * Converts dp to pixels for the screen's density: 10 dp at density 2.0 gives 20.0.
 */
package com.humanet.humanetcore.views.utils;

import android.content.Context;
import android.util.TypedValue;

public class ConverterUtil {
    public static float dpToPix(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
