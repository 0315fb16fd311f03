package com.humanet.humanetcore.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.humanet.humanetcore.utils.PrefHelper;

/**
 * Keeps the refreshed push token for the next sign-up.
 */
public class AppFirebaseInstanceIdService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        PrefHelper.setStringPref(PrefHelper.PUSH_TOKEN, FirebaseInstanceId.getInstance().getToken());
    }
}
