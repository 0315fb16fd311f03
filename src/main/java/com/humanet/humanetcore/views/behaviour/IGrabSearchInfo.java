package com.humanet.humanetcore.views.behaviour;

import com.humanet.humanetcore.api.ArgsMap;

/**
 * A part of the search form: it adds the criteria the user chose.
 */
public interface IGrabSearchInfo {
    void grabSearchInfo(ArgsMap outState);
}
