/*
 * Stand-in for the Xsolla payment SDK, which is not served here: it opens no payment form and
 * takes no money; it only keeps the token of the form it was asked for.
 */
package com.xsolla.android.sdk;

import android.app.Activity;
import android.util.Log;

public class XsollaSDK {
    private static String sLastToken;

    public static void createPaymentForm(Activity activity, String token, boolean isTestMode) {
        sLastToken = token;
        Log.i("XsollaSDK", "payment form not opened: stand-in");
    }

    /**
     * The token of the last form asked for.
     */
    public static String getLastToken() {
        return sLastToken;
    }
}
