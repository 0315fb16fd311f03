/*
 * Shows the skill subgroups a user has skills in. Two asynchronous requests run one after the
 * other on the SpiceManager: first the user profile, then the full catalogue of skill groups and
 * subgroups. The catalogue handler matches the profile skills against the catalogue and passes the
 * result to ISkillsView. Results are held in the two fields, which each new answer overwrites.
 */
package com.renreno.presenters.profile;

import android.support.annotation.NonNull;

import com.renreno.api.request.database.SkillsRequest;
import com.renreno.models.RenrenoUserInfo;
import com.renreno.models.RenrenoUserInfoSkill;
import com.renreno.models.SkillGroup;
import com.renreno.models.SkillSubGroup;
import com.renreno.views.ISkillsView;
import com.humanet.humanetcore.AppUser;
import com.humanet.humanetcore.api.listeners.SimpleRequestListener;
import com.humanet.humanetcore.api.requests.user.GetUserInfoRequest;
import com.humanet.humanetcore.presenters.BaseSpicePresenter;
import com.octo.android.robospice.SpiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

public class LoadSkillsPresenter extends BaseSpicePresenter<ISkillsView> {

    private SpiceManager mSpiceManager;
    /**
     * Profile skills of the last loaded user, read by the nested catalogue callback.
     */
    private Set<RenrenoUserInfoSkill> mRenrenoUserInfoSkills;
    /**
     * Subgroups matched for the view, rebuilt on each catalogue answer.
     */
    private ArrayList<SkillSubGroup> mSkillSubGroups;

    public LoadSkillsPresenter(@NonNull SpiceManager spiceManager, @NonNull ISkillsView view) {
        super(spiceManager, view);
        mSpiceManager = spiceManager;
    }


    public void load(int viewingId) {
        // 0 means the current user
        GetUserInfoRequest<RenrenoUserInfo> getUserInfoRequest = new GetUserInfoRequest<>(
                viewingId != 0
                        ? viewingId
                        : AppUser.getInstance().getUid());

        mSpiceManager.execute(getUserInfoRequest, new SimpleRequestListener<RenrenoUserInfo>() {
            @Override
            public void onRequestSuccess(RenrenoUserInfo userInfo) {
                mRenrenoUserInfoSkills = userInfo.getSkills();

                // Started only after the user info arrives, because the filter below needs
                // mRenrenoUserInfoSkills.
                SkillsRequest skillsRequest = new SkillsRequest();
                mSpiceManager.execute(skillsRequest, new SimpleRequestListener<SkillGroup[]>() {
                    @Override
                    public void onRequestSuccess(SkillGroup[] skillGroups) {
                        // Reset on each answer so results from an earlier call don't accumulate.
                        mSkillSubGroups = new ArrayList<>();

                        // Flattens every group's subgroups into one list, so a profile skill can
                        // be matched without knowing its group.
                        ArrayList<SkillSubGroup> allSkillSubGroups = new ArrayList<>();
                        for(SkillGroup skillGroup : skillGroups){
                            allSkillSubGroups.addAll(Arrays.asList(skillGroup.getSkillSubGroups()));
                        }

                        // keep the subgroups the user has a skill in
                        for (RenrenoUserInfoSkill skill : mRenrenoUserInfoSkills) {
                            // The break keeps at most one entry per profile skill, so two profile
                            // skills in the same subgroup add that subgroup twice, and a skill
                            // with no catalogue match adds nothing. For example, skills in
                            // subgroups 4, 4 and 9 against a catalogue holding only 4 give [4, 4].
                            for (SkillSubGroup skillSubGroup : allSkillSubGroups){
                                if(skill.getSkillSubGroup() == skillSubGroup.getId()){
                                    mSkillSubGroups.add(skillSubGroup);
                                    break;
                                }
                            }

                        }
                        // Converted to an array, in the order of the profile skills, because the
                        // view takes an array.
                        SkillSubGroup[] skillSubGroups = new SkillSubGroup[mSkillSubGroups.size()];
                        mSkillSubGroups.toArray(skillSubGroups);

                        getView().showSkillList(skillSubGroups);
                    }
                });
            }
        });
    }
}
