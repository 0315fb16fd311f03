/*
 * Lists the supported languages, each with the code sent in requests and a display title. Through
 * ILocationModel, a language's id is its position in this list, so reordering the constants
 * changes the ids.
 */
package com.humanet.humanetcore.model.enums;

import com.humanet.humanetcore.model.ILocationModel;

public enum Language implements ILocationModel {
    ENGLISH("en", "English"),
    RUSSIAN("ru", "Russian"),
    GERMAN("de", "German"),
    FRENCH("fr", "French"),
    SPANISH("es", "Spanish");

    private final String mRequestParam;
    private final String mTitle;

    Language(String requestParam, String title) {
        mRequestParam = requestParam;
        mTitle = title;
    }

    /**
     * The language with this request parameter; English for an unknown one.
     */
    public static Language getFromString(String requestParam) {
        // This is a linear scan. A null or unknown code matches nothing, because equals(null) is
        // false, and so falls back to ENGLISH.
        for (Language language : values()) {
            if (language.mRequestParam.equals(requestParam)) {
                return language;
            }
        }
        return ENGLISH;
    }

    public String getRequestParam() {
        return mRequestParam;
    }

    @Override
    public int getId() {
        // Ids run from ENGLISH 0 to SPANISH 4.
        return ordinal();
    }

    @Override
    public String getTitle() {
        return mTitle;
    }
}
