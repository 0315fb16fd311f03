/*
 * Lists the kinds of video, each with the string sent to the server for it.
 */
package com.humanet.humanetcore.model.enums;

public enum VideoType {
    PET_ALL("pet_all");

    private final String mRequestParam;

    VideoType(String requestParam) {
        mRequestParam = requestParam;
    }

    public String getRequestParam() {
        return mRequestParam;
    }
}
