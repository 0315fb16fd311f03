package com.humanet.humanetcore.activities;

import com.humanet.humanetcore.activities.base.BaseActivity;

/**
 * Shows its title, the label that the manifest gives it.
 */
public class InputActivity extends BaseActivity {
}
