package com.humanet.humanetcore.activities;

import com.humanet.humanetcore.activities.base.BaseActivity;

/**
 * The sign-up screens; the app's activity leads the new user through them.
 */
public abstract class BaseRegistrationActivity extends BaseActivity {
}
