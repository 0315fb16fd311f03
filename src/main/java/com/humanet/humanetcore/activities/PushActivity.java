/*
 * Reads the TITLE and MESSAGE extras that AppFirebaseMessagingService puts on its notification
 * intent. The text view is built in code and added to the base layout's container.
 */
package com.humanet.humanetcore.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.humanet.humanetcore.activities.base.BaseActivity;
import com.renreno.R;

/**
 * Shows a pushed message: its title in the toolbar, its text below.
 */
public class PushActivity extends BaseActivity {
    public static final String TITLE = "title";
    public static final String MESSAGE = "message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(TITLE));
        TextView message = new TextView(this);
        // The id makes the added view findable as R.id.message.
        message.setId(R.id.message);
        message.setText(getIntent().getStringExtra(MESSAGE));
        ((ViewGroup) findViewById(R.id.container)).addView(message);
    }
}
