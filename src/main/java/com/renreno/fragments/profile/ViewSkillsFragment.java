/*
 * Shows one user's skill in a chosen subgroup by chaining two requests on the spice manager: the
 * user's profile first, then the skill groups, and only when both succeed does showSkill fill the
 * view. The subgroup id and user id travel in the arguments that newInstance sets. showSkill(user,
 * groups) finds the subgroup in the tree for its title, then hands each of the user's skills in
 * that subgroup to the second showSkill, which fills four grid rows.
 */
package com.renreno.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.humanet.humanetcore.AppUser;
import com.humanet.humanetcore.api.listeners.SimpleRequestListener;
import com.humanet.humanetcore.api.requests.user.GetUserInfoRequest;
import com.humanet.humanetcore.fragments.base.BaseTitledFragment;
import com.humanet.humanetcore.model.enums.selectable.Education;
import com.humanet.humanetcore.utils.TimeIntervalConverter;
import com.renreno.R;
import com.renreno.api.request.database.SkillsRequest;
import com.renreno.models.Competence;
import com.renreno.models.RenrenoUserInfo;
import com.renreno.models.RenrenoUserInfoSkill;
import com.renreno.models.SkillGroup;
import com.renreno.models.SkillSubGroup;
import com.renreno.widgets.profile.GridView;

/**
 * One user's skill of a subgroup: its title, then its competence, specialization, education and
 * experience.
 */
public class ViewSkillsFragment extends BaseTitledFragment {
    private static final String SUBGROUP_ID = "subgroup_id";
    private static final String USER_ID = "user_id";

    public static ViewSkillsFragment newInstance(SkillSubGroup skillSubGroup, int userId) {
        // Takes only the subgroup's id; the object itself is not kept.
        return newInstance(skillSubGroup.getId(), userId);
    }

    /**
     * A user id of 0 means the current user.
     */
    public static ViewSkillsFragment newInstance(int subgroupId, int userId) {
        ViewSkillsFragment fragment = new ViewSkillsFragment();
        Bundle args = new Bundle();
        args.putInt(SUBGROUP_ID, subgroupId);
        args.putInt(USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_skill, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int userId = getArguments().getInt(USER_ID);
        // An id of 0 is swapped for the signed-in user's uid from AppUser before the request is
        // built.
        GetUserInfoRequest<RenrenoUserInfo> request = new GetUserInfoRequest<>(userId != 0 ? userId : AppUser.getInstance().getUid());
        getSpiceManager().execute(request, new SimpleRequestListener<RenrenoUserInfo>() {
            @Override
            public void onRequestSuccess(final RenrenoUserInfo user) {
                // Nested in the first listener, so the tree is only fetched after the profile has
                // arrived, and both reach showSkill together.
                getSpiceManager().execute(new SkillsRequest(), new SimpleRequestListener<SkillGroup[]>() {
                    @Override
                    public void onRequestSuccess(SkillGroup[] skillGroups) {
                        showSkill(user, skillGroups);
                    }
                });
            }
        });
    }

    private void showSkill(RenrenoUserInfo user, SkillGroup[] skillGroups) {
        int subgroupId = getArguments().getInt(SUBGROUP_ID);
        for (SkillGroup skillGroup : skillGroups) {
            for (SkillSubGroup skillSubGroup : skillGroup.getSkillSubGroups()) {
                // Every matching subgroup in every group sets the title; if the user has no skill
                // in it, only the title is shown.
                if (skillSubGroup.getId() == subgroupId) {
                    ((TextView) getView().findViewById(R.id.skillTitle)).setText(skillSubGroup.getTitle());
                    for (RenrenoUserInfoSkill skill : user.getSkills()) {
                        if (skill.getSkillSubGroup() == subgroupId) {
                            showSkill(skill, skillSubGroup);
                        }
                    }
                }
            }
        }
    }

    private void showSkill(RenrenoUserInfoSkill skill, SkillSubGroup skillSubGroup) {
        String competence = "";
        for (Competence item : skillSubGroup.getCompetences()) {
            // If no competence id matches the skill's, the row shows an empty string; with several
            // matches the last one wins.
            if (item.getId() == skill.getSkill()) {
                competence = item.getTitle();
            }
        }
        GridView grid = (GridView) getView().findViewById(R.id.grid);
        grid.addData(0, getString(R.string.profile_competion), competence);
        grid.addData(1, getString(R.string.profile_specialization), skill.getTags());
        // The stored education is shifted by one before indexing: an education of 1 reads
        // Education.values().get(2).
        grid.addData(2, getString(R.string.profile_education), Education.values().get(skill.getEducation() + 1).getTitle());
        // The raw experience value is turned into text by TimeIntervalConverter with this context.
        grid.addData(3, getString(R.string.profile_experience), TimeIntervalConverter.convert(getContext(), skill.getExperience()));
    }

    @Override
    public String getTitle() {
        return getString(R.string.profile_skill);
    }
}
