package com.humanet.humanetcore.api;

import com.humanet.humanetcore.utils.PrefHelper;

import java.util.HashMap;

/**
 * Body of an API call. Every call is made on the user's behalf, so the map carries the user's
 * token unless told not to.
 */
public class ArgsMap extends HashMap<String, Object> {

    public ArgsMap() {
        this(true);
    }

    public ArgsMap(boolean withToken) {
        if (withToken) {
            put("auth_token", PrefHelper.getToken());
        }
    }
}
