package com.renreno.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.humanet.humanetcore.events.IMenuBindFragment;
import com.humanet.humanetcore.fragments.base.BaseTitledFragment;
import com.renreno.R;
import com.renreno.views.Updatable;
import com.renreno.widgets.profile.SkillsView;

/**
 * The signed-in user's skills; shown again with the same view (after editing a skill, say), it
 * reloads them.
 */
public class SkillsFragment extends BaseTitledFragment implements IMenuBindFragment {
    private boolean mNewView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mNewView = true;
        // 0 is the current user; a new SkillsView loads at once
        return new SkillsView(getActivity(), getSpiceManager(), 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!mNewView) {
            ((Updatable) getView()).update();
        }
        mNewView = false;
    }

    @Override
    public String getTitle() {
        return getString(R.string.view_profile_tab_skills);
    }

    @Override
    public int getSelectedMenuItem() {
        return R.id.skills;
    }
}
