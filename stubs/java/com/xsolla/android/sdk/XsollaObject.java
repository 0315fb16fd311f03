/*
 * Stand-in for the Xsolla SDK's payment result, which is not served here: no form runs, so only a
 * test's own call registers a result.
 */
package com.xsolla.android.sdk;

import java.util.HashMap;
import java.util.Map;

public class XsollaObject {
    private static final Map<Long, XsollaObject> sRegistered = new HashMap<>();

    private final String mParams;

    public XsollaObject(String params) {
        mParams = params;
    }

    public static void register(long transactionId, XsollaObject object) {
        sRegistered.put(transactionId, object);
    }

    public static XsollaObject getRegisteredObject(long transactionId) {
        return sRegistered.get(transactionId);
    }

    @Override
    public String toString() {
        return mParams;
    }
}
