/*
 * Wraps the app's default SharedPreferences in static getters and setters, fetching the
 * preferences through App.getInstance() on every call. Setters write with apply(), so a value can
 * be read back at once while the disk write finishes in the background.
 */
package com.humanet.humanetcore.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.humanet.humanetcore.App;

public class PrefHelper {
    /**
     * Public, so callers can store the push token through the generic string helpers.
     */
    public static final String PUSH_TOKEN = "push_token";
    private static final String TOKEN = "token";

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance());
    }

    public static String getToken() {
        // Returns null until a token has been set.
        return getStringPref(TOKEN, null);
    }

    public static void setToken(String token) {
        setStringPref(TOKEN, token);
    }

    public static String getStringPref(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void setStringPref(String key, String value) {
        // Each setter commits its own editor, so setting two keys means two separate writes.
        prefs().edit().putString(key, value).apply();
    }

    public static int getIntPref(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void setIntPref(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBooleanPref(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void setBooleanPref(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
