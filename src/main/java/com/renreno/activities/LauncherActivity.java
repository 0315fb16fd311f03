package com.renreno.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.humanet.humanetcore.utils.PrefHelper;

/**
 * The start: the main screen for a registered user, the registration for a new one.
 */
public class LauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean registered = PrefHelper.getBooleanPref("registered", false);
        startActivity(new Intent(this, registered ? MainActivity.class : RegistrationActivity.class));
        finish();
    }
}
