/*
 * Answers portfolio lookups from the current user's profile held by AppUser rather than a network
 * call, since each profile skill carries its own portfolio list. The subgroup and skill-id lookups
 * scan those skills; the IDataSource methods return null or do nothing.
 */
package com.renreno.models.source.remote;

import com.renreno.models.RenrenoUserInfo;
import com.renreno.models.RenrenoUserInfoSkill;
import com.renreno.models.Portfolio;
import com.renreno.models.source.IDataSource;
import com.humanet.humanetcore.AppUser;

import java.util.ArrayList;
import java.util.List;

public class PortfolioRemoteDataSource implements IDataSource<Portfolio> {
    RenrenoUserInfo mRenrenoUserInfo;

    public PortfolioRemoteDataSource() {
        // Captured once at construction; the two lookups below read AppUser again on each call
        // instead of this field.
        mRenrenoUserInfo = AppUser.getInstance().get();
    }

    @Override
    public List<Portfolio> getList() {
        return null;
    }

    public List<Portfolio> getListBySubgroup(int subgroup) {
        // Returns the portfolios of the first skill whose subgroup equals the argument, or a new
        // empty list when none matches.
        for(RenrenoUserInfoSkill s : AppUser.getInstance().<RenrenoUserInfo>get().getSkills()){
            if(s.getSkillSubGroup() == subgroup){
                return s.getPortfolios();
            }
        }
        return new ArrayList<>();
    }

    public List<Portfolio> getListBySkillId(int skillId) {
        for(RenrenoUserInfoSkill s : AppUser.getInstance().<RenrenoUserInfo>get().getSkills()){
            // Compares getSkill() with skillId; for example, profile skills 3 and 7 with skillId 7
            // return the second skill's portfolios.
            if(s.getSkill() == skillId){
                return s.getPortfolios();
            }
        }
        return new ArrayList<>();
    }
    @Override
    public Portfolio getById(int id) {
        return null;
    }

    @Override
    public Portfolio save(Portfolio data) {
        return null;
    }

    public List<Portfolio> getListBySkill(RenrenoUserInfoSkill renrenoUserInfoSkill) {
        return null;
    }

    @Override
    public Portfolio edit(Portfolio data) {
        return null;
    }

    @Override
    public void delete(Portfolio data) {

    }

    @Override
    public void delete(int id) {

    }
}
