package com.humanet.humanetcore.modules;

import java.text.DecimalFormat;

public class BalanceUtil {
    /**
     * At most two decimals, none when whole: 12.5 gives "12.5", 3.0 gives "3".
     */
    public static String balanceToString(float balance) {
        return new DecimalFormat("0.##").format(balance);
    }
}
