/*
 * Builds Skill objects from the skills in the current user's profile, captured from AppUser when
 * the source is created. A subgroup lookup finds the profile skill for that subgroup and copies
 * its fields into a new Skill. The IDataSource reads return null, save and edit return their
 * argument, and deletes do nothing.
 */
package com.renreno.models.source.remote;

import com.renreno.models.RenrenoUserInfo;
import com.renreno.models.RenrenoUserInfoSkill;
import com.renreno.models.Skill;
import com.renreno.models.source.IDataSource;
import com.humanet.humanetcore.AppUser;
import com.humanet.humanetcore.api.sets.UserApiSet;

import java.util.ArrayList;
import java.util.List;

public class SkillRemoteDataSource extends BaseRemoteDataSource<UserApiSet> implements IDataSource<Skill> {
    RenrenoUserInfo mRenrenoUserInfo;

    public SkillRemoteDataSource() {
        // Read once here; the subgroup lookup below uses this reference rather than asking AppUser
        // again.
        mRenrenoUserInfo = AppUser.getInstance().get();
    }

    @Override
    public List<Skill> getList() {
        return null;
    }

    @Override
    public Skill getById(int id) {
        return null;
    }

    @Override
    public Skill save(Skill data) {
        return data;
    }

    @Override
    public Skill edit(Skill data) {
        return data;
    }

    @Override
    public void delete(Skill data) {

    }

    @Override
    public void delete(int id) {

    }

    /**
     * Never returns null, because an unknown subgroup yields a Skill built from an empty
     * RenrenoUserInfoSkill.
     */
    public Skill getSkillBySubgroup(int subgroup){
        return getSkillFromRenrenoUserInfoSkill(getRenrenoUserInfoSkillBySubgroup(subgroup));
    }

    private List<Skill> getSkillsFromRenrenoUserInfoSkills(List<RenrenoUserInfoSkill> renrenoUserInfoSkills) {
        // Maps each profile skill in order, giving one Skill per entry; an empty input gives an
        // empty list.
        List<Skill> skillList = new ArrayList<>();
        for(RenrenoUserInfoSkill renrenoUserInfoSkill : renrenoUserInfoSkills){
            skillList.add(getSkillFromRenrenoUserInfoSkill(renrenoUserInfoSkill));
        }
        return skillList;
    }

    public RenrenoUserInfoSkill getRenrenoUserInfoSkillBySubgroup(int subgroup) {
        // Returns the first skill whose subgroup matches, else a fresh empty RenrenoUserInfoSkill,
        // so callers never get null.
        for(RenrenoUserInfoSkill s : mRenrenoUserInfo.getSkills()){
            if(s.getSkillSubGroup() == subgroup){
                return s;
            }
        }
        return new RenrenoUserInfoSkill();
    }

    private Skill getSkillFromRenrenoUserInfoSkill(RenrenoUserInfoSkill renrenoUserInfoSkill){
        // The profile's skill id becomes competence, its tags become specialization and its
        // education becomes level; experience, group and subgroup copy across under the same
        // names.
        Skill skill = new Skill();
        skill.setCompetence(renrenoUserInfoSkill.getSkill());
        skill.setSpecialization(renrenoUserInfoSkill.getTags());
        skill.setLevel(renrenoUserInfoSkill.getEducation());
        skill.setExperience(renrenoUserInfoSkill.getExperience());
        skill.setSkillGroup(renrenoUserInfoSkill.getSkillGroup());
        skill.setSkillSubgroup(renrenoUserInfoSkill.getSkillSubGroup());
        return skill;
    }
}
