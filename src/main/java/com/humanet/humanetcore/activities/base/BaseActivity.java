package com.humanet.humanetcore.activities.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.humanet.humanetcore.api.NetworkService;
import com.octo.android.robospice.SpiceManager;
import com.renreno.R;

/**
 * A screen with a toolbar over one fragment container. Its requests run while it exists.
 */
public class BaseActivity extends AppCompatActivity {
    private final SpiceManager mSpiceManager = new SpiceManager(NetworkService.class);
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mSpiceManager.start(this);
        super.onCreate(savedInstanceState);
        setContentView(getContentLayout());
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    protected void onDestroy() {
        mSpiceManager.shouldStop();
        super.onDestroy();
    }

    protected int getContentLayout() {
        return R.layout.activity_base_fragment_container;
    }

    public SpiceManager getSpiceManager() {
        return mSpiceManager;
    }

    /**
     * A screen that is not put on the back stack drops it, so that Back can't replay an old step over it.
     */
    public void startFragment(Fragment fragment, boolean addToBackStack) {
        startFragment(fragment, addToBackStack, !addToBackStack);
    }

    /**
     * Shows the fragment in the container; clearBackStack first drops every screen opened before.
     */
    public void startFragment(Fragment fragment, boolean addToBackStack, boolean clearBackStack) {
        FragmentManager manager = getSupportFragmentManager();
        if (clearBackStack) {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        android.support.v4.app.FragmentTransaction transaction = manager.beginTransaction().replace(R.id.container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }
}
