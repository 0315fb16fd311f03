/*
 * Video description screen that can add a required pet choice to the base form. When the arguments
 * carry is_need_pet_description equal to 1, a spinner lists the current user's nurslings behind a
 * hint entry and restores the pet remembered in preferences. Each selection stores the pet id in
 * preferences and in NewVideoInfo, then revalidates. Without that flag the spinner is hidden and
 * validation is left entirely to the base class.
 */
package com.renreno.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.renreno.R;
import com.renreno.models.RenrenoUserInfo;
import com.renreno.models.Nursling;
import com.humanet.humanetcore.AppUser;
import com.humanet.humanetcore.fragments.capture.VideoDescriptionFragment;
import com.humanet.humanetcore.model.NewVideoInfo;
import com.humanet.humanetcore.model.enums.VideoType;
import com.humanet.humanetcore.utils.PrefHelper;
import com.humanet.humanetcore.views.adapters.location.SimpleSpinnerAdapter;
import com.humanet.humanetcore.views.behaviour.SimpleOnItemSelectedListener;

import java.util.ArrayList;
import java.util.Set;

public class RenrenoVideoDescriptionFragment extends VideoDescriptionFragment {

    /**
     * Preference key remembering the last chosen pet across screens, so the next video preselects
     * it.
     */
    private static final String LAST_SELECTED_PET_ID = "last_selected_pet_id";
    private static final String IS_NEED_PET_DESCRIPTION = "is_need_pet_description";

    private Spinner mPetsSpinner;
    private SimpleSpinnerAdapter mPetsAdapter;
    private boolean mIsNeedPetDescription;

    public static RenrenoVideoDescriptionFragment newInstance() {
        return new RenrenoVideoDescriptionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (getArguments() != null && getArguments().containsKey(IS_NEED_PET_DESCRIPTION) && getArguments().getInt(IS_NEED_PET_DESCRIPTION) == 1) {
            mIsNeedPetDescription = true;
        }

        mPetsSpinner = (Spinner) view.findViewById(R.id.sp_pet);
        if (mIsNeedPetDescription) {
            mPetsSpinner.setOnItemSelectedListener(new PetSelectListener());
            // Assumes the signed-in user info is a RenrenoUserInfo; pets appear in the set's
            // iteration order.
            Set<Nursling> pets = ((RenrenoUserInfo)AppUser.getInstance().get()).getNurslings();

            ArrayList<Nursling> petsList = new ArrayList(pets);

            // First entry is a hint item, not a real pet
            Nursling hintItem = new Nursling();
            hintItem.setName(getResources().getString(R.string.menu_nurslings));
            petsList.add(0, hintItem);

            mPetsAdapter = new SimpleSpinnerAdapter<>(petsList);
            mPetsAdapter.setHasHintItem(true);

            mPetsSpinner.setAdapter(mPetsAdapter);
            int lastSelectedPetId = PrefHelper.getIntPref(LAST_SELECTED_PET_ID, 0);
            // With no remembered pet (0 or -1), the first real pet at position 1 is chosen when
            // the adapter counts more than the hint; otherwise the hint stays selected.
            if (lastSelectedPetId == 0 || lastSelectedPetId == -1) {
                if (petsList.size() > 0 && mPetsAdapter.getCount() > 1) {
                    mPetsSpinner.setSelection(1);
                }
            } else {
                setSelectionById(lastSelectedPetId, petsList, mPetsSpinner);
            }
        } else {
            mPetsSpinner.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    protected void validateFields() {
        if (!mIsNeedPetDescription) {
            super.validateFields();
            return;
        }

        // Position 0 is the hint entry, so the button stays disabled until a real pet is picked.
        if (mPetsSpinner.getSelectedItemPosition() != 0) {
            super.validateFields();
        } else {
            super.setButtonEnabled(false);
        }
    }

    @Override
    protected VideoType getVideoType() {
        return super.getVideoType();
    }

    private void setSelectionById(int petId, ArrayList<Nursling> petsList, Spinner petsSpinner) {
        // Scans the whole list, so with duplicate ids the last match wins; with no match the
        // spinner keeps its current selection.
        for (int i = 0; i < petsList.size(); i++) {
            if (petsList.get(i).getId() == petId) {
                petsSpinner.setSelection(i);
            }
        }
    }

    private class PetSelectListener extends SimpleOnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            Nursling nursling = (Nursling) adapterView.getAdapter().getItem(position);
            // This stored id is what onCreateView restores on the next visit.
            PrefHelper.setIntPref(LAST_SELECTED_PET_ID, nursling.getId());
            NewVideoInfo.get().setPetId(nursling.getId());
            // Revalidating on every change enables or disables the button as the selection moves
            // on or off the hint.
            validateFields();
        }
    }
}
