/*
 * Profile editing screen with an up arrow. Subclasses choose the first step, and when the
 * private-info step reports the filled profile, that profile becomes the in-memory one and is sent
 * to the server.
 */
package com.humanet.humanetcore.activities;

import android.os.Bundle;

import com.humanet.humanetcore.AppUser;
import com.humanet.humanetcore.activities.base.BaseActivity;
import com.humanet.humanetcore.api.listeners.SimpleRequestListener;
import com.humanet.humanetcore.api.requests.user.EditUserInfoRequest;
import com.humanet.humanetcore.fragments.profile.ProfilePrivateInfoFragment;
import com.humanet.humanetcore.model.UserInfo;

/**
 * Edits the current user's profile; saving the private info sends it to the server.
 */
public abstract class EditProfileActivity extends BaseActivity implements ProfilePrivateInfoFragment.OnFillMainProfileListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // After recreation the fragment manager restores the open step, so the first step is
        // launched only once.
        if (savedInstanceState == null) {
            launchStartFragment();
        }
    }

    protected abstract void launchStartFragment();

    @Override
    public void onFillMainProfileInfo(UserInfo userInfo) {
        // The in-memory profile changes before the request runs. It stays changed if the request
        // fails, and SimpleRequestListener only logs that failure.
        AppUser.getInstance().set(userInfo);
        getSpiceManager().execute(new EditUserInfoRequest(EditUserInfoRequest.userInfoToArgsMap(userInfo)), new SimpleRequestListener());
    }
}
