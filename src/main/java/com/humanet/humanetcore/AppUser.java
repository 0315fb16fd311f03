package com.humanet.humanetcore;

import com.humanet.humanetcore.model.UserInfo;
import com.humanet.humanetcore.utils.PrefHelper;
import com.renreno.models.RenrenoUserInfo;

/**
 * The signed-in user: the id is kept in preferences, the profile in memory for this application.
 */
public class AppUser {
    private static AppUser sInstance;

    private App mApp;
    private UserInfo mUserInfo;

    public static AppUser getInstance() {
        if (sInstance == null || sInstance.mApp != App.getInstance()) {
            sInstance = new AppUser();
            sInstance.mApp = App.getInstance();
        }
        return sInstance;
    }

    public int getUid() {
        return PrefHelper.getIntPref("uid", 0);
    }

    public void setUid(int uid) {
        PrefHelper.setIntPref("uid", uid);
    }

    /**
     * The profile last loaded for this user, or an empty one before the first load.
     */
    @SuppressWarnings("unchecked")
    public <T extends UserInfo> T get() {
        if (mUserInfo == null) {
            mUserInfo = new RenrenoUserInfo();
        }
        return (T) mUserInfo;
    }

    public void set(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public void clear() {
        mUserInfo = null;
    }
}
