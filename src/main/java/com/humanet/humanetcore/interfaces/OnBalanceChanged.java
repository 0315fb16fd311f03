package com.humanet.humanetcore.interfaces;

public interface OnBalanceChanged {
    /**
     * GameBalanceValue holds a new balance.
     */
    void onChanged();
}
