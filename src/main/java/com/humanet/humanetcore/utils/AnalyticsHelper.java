package com.humanet.humanetcore.utils;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service, which is not part of this program: events go to the log.
 */
public class AnalyticsHelper {
    public static void trackEvent(Context context, String event) {
        Log.i("Analytics", event);
    }
}
