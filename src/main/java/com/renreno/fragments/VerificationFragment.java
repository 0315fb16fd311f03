/*
 * Gives the base verification screen its title from the verification string; newInstance builds it
 * without arguments.
 */
package com.renreno.fragments;

import com.humanet.humanetcore.fragments.registration.BaseVerificationFragment;
import com.renreno.R;

public class VerificationFragment extends BaseVerificationFragment {

    public static VerificationFragment newInstance() {
        return new VerificationFragment();
    }

    @Override
    public String getTitle() {
        return getString(R.string.verification);
    }
}
