/*
 * Each pack pairs a store product code with a price and a coin count. findByCode maps a code back
 * to its pack, and the title methods build its display text.
 */
package com.humanet.humanetcore.model;

import com.humanet.humanetcore.App;
import com.renreno.R;

/**
 * The coin packs on sale: the store's product code, the price in euros and the coins it gives.
 */
public enum Purchase {
    COINS_100("coins_100", 1, 100),
    COINS_600("coins_600", 5, 600),
    COINS_1500("coins_1500", 10, 1500);

    private final String mCode;
    private final int mPrice;
    private final int mAmount;

    Purchase(String code, int price, int amount) {
        mCode = code;
        mPrice = price;
        mAmount = amount;
    }

    public static Purchase findByCode(String code) {
        // A linear scan over the packs; an unknown or null code returns null, so callers must
        // check the result.
        for (Purchase purchase : values()) {
            if (purchase.mCode.equals(code)) {
                return purchase;
            }
        }
        return null;
    }

    public String getCode() {
        return mCode;
    }

    public int getPrice() {
        return mPrice;
    }

    public int getAmount() {
        return mAmount;
    }

    public String title() {
        // Fills purchase_title with the coin count, App.COINS_CODE and the price, in that order.
        return App.getInstance().getString(R.string.purchase_title, mAmount, App.COINS_CODE, mPrice);
    }

    public String simpleTitle() {
        // COINS_600, for example, gives "600 " followed by App.COINS_CODE.
        return mAmount + " " + App.COINS_CODE;
    }
}
