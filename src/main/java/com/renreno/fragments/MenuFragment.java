package com.renreno.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.humanet.humanetcore.fragments.base.BaseMenuFragment;
import com.renreno.R;

/**
 * The main entries: nurslings, alien look, vistory, balance, info, search, profile and skills.
 */
public class MenuFragment extends BaseMenuFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }
}
