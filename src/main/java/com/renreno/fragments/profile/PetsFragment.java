/*
 * Loads a user's pets through LoadPetsPresenter once the view exists and shows their names as the
 * list's items. As an IMenuBindFragment it marks the nurslings menu entry. newInstance stores the
 * user id in the arguments for onViewCreated to read.
 */
package com.renreno.fragments.profile;

import android.os.Bundle;
import android.view.View;

import com.humanet.humanetcore.events.IMenuBindFragment;
import com.humanet.humanetcore.fragments.base.BaseListFragment;
import com.renreno.R;
import com.renreno.models.Nursling;
import com.renreno.presenters.profile.LoadPetsPresenter;
import com.renreno.views.IPetsView;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's pets: the current user's, or those of the user id given.
 */
public class PetsFragment extends BaseListFragment implements IPetsView, IMenuBindFragment {
    private static final String USER_ID = "user_id";

    public static PetsFragment newInstance(int userId) {
        PetsFragment fragment = new PetsFragment();
        Bundle args = new Bundle();
        args.putInt(USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created without newInstance there are no arguments and the id falls back to 0; a new
        // presenter loads again each time the view is created.
        int userId = getArguments() == null ? 0 : getArguments().getInt(USER_ID);
        new LoadPetsPresenter(getSpiceManager(), this).load(userId);
    }

    @Override
    public void showPetList(Nursling[] nurslings) {
        // Names keep the array's order; an empty array gives an empty list.
        List<String> names = new ArrayList<>();
        for (Nursling nursling : nurslings) {
            names.add(nursling.getName());
        }
        setItems(names);
    }

    @Override
    public String getTitle() {
        return getString(R.string.menu_nurslings);
    }

    @Override
    public int getSelectedMenuItem() {
        return R.id.nurslings;
    }
}
