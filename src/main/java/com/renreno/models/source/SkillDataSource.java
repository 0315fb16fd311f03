/*
 * Skill data source that splits work between its two sources. getList and the two subgroup lookups
 * go to the remote source, while lookup by id, save, edit and delete go through BaseDataSource to
 * the local one.
 */
package com.renreno.models.source;

import com.renreno.models.RenrenoUserInfoSkill;
import com.renreno.models.Skill;
import com.renreno.models.source.local.SkillLocalDataSource;
import com.renreno.models.source.remote.SkillRemoteDataSource;

import java.util.List;

public class SkillDataSource extends BaseDataSource<Skill> {
    private SkillLocalDataSource mSkillLocalDataSource;
    private SkillRemoteDataSource mSkillRemoteDataSource;

    /**
     * Taking the concrete local and remote types here avoids casting and keeps typed references
     * for the subgroup queries.
     */
    public SkillDataSource(SkillLocalDataSource skillLocalDataSource, SkillRemoteDataSource skillRemoteDataSource) {
        super(skillLocalDataSource, skillRemoteDataSource);
        mSkillLocalDataSource = skillLocalDataSource;
        mSkillRemoteDataSource = skillRemoteDataSource;
    }

    @Override
    public List<Skill> getList() {
        return mSkillRemoteDataSource.getList();
    }

    @Override
    public Skill getById(int id) {
        return super.getById(id);
    }

    @Override
    public Skill save(Skill skill) {
        return super.save(skill);
    }

    @Override
    public Skill edit(Skill skill) {
        return super.edit(skill);
    }

    @Override
    public void delete(int id) {
        super.delete(id);
    }

    @Override
    public void delete(Skill skill) {
        super.delete(skill);
    }

    /**
     * Both subgroup lookups take a subgroup id, and only the remote source answers them.
     */
    public Skill getSkillBySubgroup(int subgroupId) {
        return mSkillRemoteDataSource.getSkillBySubgroup(subgroupId);
    }

    public RenrenoUserInfoSkill getRenrenoUserInfoSkillBySubgroup(int subgroupId) {
        return mSkillRemoteDataSource.getRenrenoUserInfoSkillBySubgroup(subgroupId);
    }
}
