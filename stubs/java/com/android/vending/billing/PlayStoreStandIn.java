/*
 * Stand-in for the Play Store's billing service, which is not here: it sells nothing, so every
 * purchase answers "canceled". Only a test's own call makes it hold a purchase, which it then
 * reports as owned until the app consumes it.
 */
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.UUID;

public class PlayStoreStandIn extends IInAppBillingService.Stub {
    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final int USER_CANCELED = 1;
    private static final int ITEM_ALREADY_OWNED = 7;
    private static final int ITEM_NOT_OWNED = 8;

    private final ArrayList<String> mPurchases = new ArrayList<>();

    /**
     * For tests only: the store holds a paid purchase of this product.
     */
    public void holdPurchase(String productId) {
        mPurchases.add("{\"productId\":\"" + productId + "\",\"purchaseToken\":\"" + UUID.randomUUID() + "\"}");
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle bundle = new Bundle();
        bundle.putInt(RESPONSE_CODE, mPurchases.isEmpty() ? USER_CANCELED : ITEM_ALREADY_OWNED);
        return bundle;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(mPurchases));
        ArrayList<String> signatures = new ArrayList<>();
        for (String purchase : mPurchases) {
            signatures.add("");
        }
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        for (String purchase : mPurchases) {
            if (purchase.contains(purchaseToken)) {
                mPurchases.remove(purchase);
                return 0;
            }
        }
        return ITEM_NOT_OWNED;
    }
}
