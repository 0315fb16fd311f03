package com.humanet.humanetcore;

/**
 * The user's coin balance as the server last reported it.
 */
public class GameBalanceValue {
    private static final GameBalanceValue sInstance = new GameBalanceValue();

    private float mBalance;

    public static GameBalanceValue getInstance() {
        return sInstance;
    }

    public float getBalance() {
        return mBalance;
    }

    public void setBalance(float balance) {
        mBalance = balance;
    }
}
