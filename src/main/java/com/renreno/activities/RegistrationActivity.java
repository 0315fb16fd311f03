/*
 * Drives first-run registration: creation authenticates and then loads countries, and starts at
 * verification, or at the private profile form when the action extra equals 6. A passed
 * verification leads to the profile form, and a failed one leads straight to the main screen.
 * Filling the main profile stores the UserInfo, shows the level 4 congratulation and saves the
 * profile to the server; viewing that congratulation marks the user registered and opens
 * MainActivity.
 */
package com.renreno.activities;

import android.os.Bundle;

import com.renreno.R;
import com.renreno.fragments.OkFragment;
import com.renreno.fragments.VerificationFragment;
import com.humanet.humanetcore.AppUser;
import com.humanet.humanetcore.activities.BaseRegistrationActivity;
import com.humanet.humanetcore.api.listeners.SimpleRequestListener;
import com.humanet.humanetcore.api.requests.database.GetCountryRequest;
import com.humanet.humanetcore.api.requests.user.AuthRequest;
import com.humanet.humanetcore.api.requests.user.EditUserInfoRequest;
import com.humanet.humanetcore.api.response.user.AuthResponse;
import com.humanet.humanetcore.fragments.profile.BaseProfileFragment;
import com.humanet.humanetcore.fragments.profile.ProfilePrivateInfoFragment;
import com.humanet.humanetcore.fragments.registration.BaseVerificationFragment;
import com.humanet.humanetcore.model.UserInfo;
import com.humanet.humanetcore.utils.AnalyticsHelper;
import com.humanet.humanetcore.utils.PrefHelper;

public class RegistrationActivity extends BaseRegistrationActivity implements OkFragment.OnCongratulationListener,
        BaseVerificationFragment.OnVerifyListener,
        BaseProfileFragment.OnProfileFillListener,
        ProfilePrivateInfoFragment.OnFillMainProfileListener,
        BaseVerificationFragment.VerificationContainer {

    /**
     * Null when starting at the profile form; created empty on the verification path and replaced
     * once the main profile is filled; fragments read it through getUserInfo.
     */
    private UserInfo mUserInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_fragment_no_toolbar_container);
        // The country lookup runs only after authentication succeeds, which chains the two
        // requests.
        getSpiceManager().execute(new AuthRequest(), new SimpleRequestListener<AuthResponse>() {
            @Override
            public void onRequestSuccess(AuthResponse authResponse) {
                getSpiceManager().execute(new GetCountryRequest(), new SimpleRequestListener());
            }
        });
        // A missing action extra or any value other than 6 takes the verification path; action 6
        // opens the profile form directly and leaves mUserInfo null.
        if (!getIntent().hasExtra("action") || getIntent().getIntExtra("action", 0) != 6) {
            startFragment(VerificationFragment.newInstance(), false);
            mUserInfo = new UserInfo();
        } else {
            startFragment(ProfilePrivateInfoFragment.newInstance(), false);
        }
    }

    @Override
    public void onVerify(boolean isPassed, int percents) {
        // The percents value is not used; only pass or fail picks the next screen.
        if (isPassed) {
            startFragment(new ProfilePrivateInfoFragment(), true);
        } else {
            openMainActivity();
        }
    }

    @Override
    public void onCongratulationViewed(int level) {
        // Level 3 leads to the profile form, level 4, the one onFillMainProfileInfo shows, ends
        // registration, and other levels do nothing.
        switch (level) {
            case 3:
                startFragment(new ProfilePrivateInfoFragment(), true);
                break;
            case 4:
                openMainActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the registered flag, clears the shared AppUser and launches MainActivity; finish()
     * only schedules the close, so this context is still usable for the start call after it.
     */
    public void openMainActivity() {
        PrefHelper.setBooleanPref("registered", true);
        finish();
        AppUser.getInstance().clear();
        MainActivity.startNewInstance(this);
    }

    @Override
    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    @Override
    public void onFillProfile(UserInfo userInfo) {

    }

    @Override
    public void onFillMainProfileInfo(UserInfo userInfo) {
        AnalyticsHelper.trackEvent(this, "Заполнение базовой анкеты");
        mUserInfo = userInfo;
        // The congratulation is shown at once while the profile save runs in the background, and
        // its level 4 leads to openMainActivity.
        startFragment(OkFragment.newInstance(4), true);
        getSpiceManager().execute(new EditUserInfoRequest(EditUserInfoRequest.userInfoToArgsMap(userInfo)), new SimpleRequestListener());
    }
}
