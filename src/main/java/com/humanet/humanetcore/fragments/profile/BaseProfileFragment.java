package com.humanet.humanetcore.fragments.profile;

import com.humanet.humanetcore.AppUser;
import com.humanet.humanetcore.fragments.base.BaseTitledFragment;
import com.humanet.humanetcore.fragments.registration.BaseVerificationFragment;
import com.humanet.humanetcore.model.UserInfo;

/**
 * A form over the user's profile.
 */
public abstract class BaseProfileFragment extends BaseTitledFragment {

    /**
     * The profile the form fills: the one being signed up, else the current user's.
     */
    protected UserInfo getEditedUser() {
        if (getActivity() instanceof BaseVerificationFragment.VerificationContainer) {
            UserInfo user = ((BaseVerificationFragment.VerificationContainer) getActivity()).getUserInfo();
            if (user != null) {
                return user;
            }
        }
        return AppUser.getInstance().get();
    }

    public interface OnProfileFillListener {
        void onFillProfile(UserInfo userInfo);
    }
}
