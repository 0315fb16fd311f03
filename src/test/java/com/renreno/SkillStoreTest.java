/*
 * Checks skill and portfolio storage in two ways. The first test saves through the add presenters
 * and reads the results back through separately built local data sources, so it expects both to
 * see the same stored records. It also expects a save with an existing id to replace that record
 * rather than add one. The second test loads a user into AppUser from JSON before building the
 * combined data sources, so every subgroup and skill lookup is answered from that user's skills
 * and portfolios.
 */
package com.renreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.humanet.humanetcore.AppUser;
import com.renreno.models.Portfolio;
import com.renreno.models.RenrenoUserInfo;
import com.renreno.models.Skill;
import com.renreno.models.source.PortfolioDataSource;
import com.renreno.models.source.SkillDataSource;
import com.renreno.models.source.local.PortfolioLocalDataSource;
import com.renreno.models.source.local.SkillLocalDataSource;
import com.renreno.models.source.remote.PortfolioRemoteDataSource;
import com.renreno.models.source.remote.SkillRemoteDataSource;
import com.renreno.presenters.profile.AddPortfolioPresenter;
import com.renreno.presenters.profile.AddSkillsPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkillStoreTest {

    @Test
    public void savesListsEditsAndDeletes() {
        // The listener ignores its argument; only what save leaves in the store is checked.
        AddSkillsPresenter skillPresenter = new AddSkillsPresenter(skills -> { });
        skillPresenter.save(Skill.demo(-1));
        SkillLocalDataSource skills = new SkillLocalDataSource();
        // The first listed skill is taken to be the one just saved, so the store must hold nothing
        // else when the test starts.
        Skill skill = skills.getList().get(0);
        // The id passed to demo is -1, but the saved skill is read back by its own id and is
        // expected to carry the title "skill -1".
        assertEquals("skill -1", skills.getById(skill.getId()).getTitle());
        skill.setTitle("Agility");
        // Saving the fetched skill again, now with its assigned id, is expected to update it in
        // place: the list still has one entry and the title reads "Agility".
        skillPresenter.save(skill);
        assertEquals(1, skills.getList().size());
        assertEquals("Agility", skills.getById(skill.getId()).getTitle());
        // Editing a skill whose id 99 was never stored is expected not to create it, so
        // getById(99) stays null.
        skills.edit(Skill.demo(99));
        assertNull(skills.getById(99));

        AddPortfolioPresenter portfolioPresenter = new AddPortfolioPresenter(portfolios -> { });
        // Both portfolios go in with id -1 and both are kept (count 2), so -1 means a new record
        // on each save.
        portfolioPresenter.save(Portfolio.demo(-1));
        Portfolio other = Portfolio.demo(-1);
        // Moving the second portfolio to skill 7 is what leaves exactly one portfolio under the
        // saved skill.
        other.setSkillId(7);
        portfolioPresenter.save(other);
        PortfolioLocalDataSource portfolios = new PortfolioLocalDataSource();
        assertEquals(2, portfolios.getList().size());
        Portfolio first = portfolios.getListBySkill(skill).get(0);
        assertEquals(1, portfolios.getListBySkill(skill).size());
        first.setName("Kennel");
        // Re-saving the fetched portfolio with its id replaces it: the count stays 2 and the name
        // becomes "Kennel".
        portfolioPresenter.save(first);
        assertEquals(2, portfolios.getList().size());
        assertEquals("Kennel", portfolios.getById(first.getId()).getName());

        // After each delete, the record is expected to be gone from getById and from the list.
        portfolios.delete(first);
        assertNull(portfolios.getById(first.getId()));
        skills.delete(skill);
        assertTrue(skills.getList().isEmpty());
    }

    @Test
    public void subgroupLookupsAnswerFromTheLoadedUser() {
        // Gson accepts the unquoted names and single-quoted strings here. The user has two skills
        // in group 1, in subgroups 12 and 13, each with one portfolio.
        AppUser.getInstance().set(new Gson().fromJson("{skills:[{skill_group:1,skill_subgroup:12,skill:121,tags:'Poodles',"
                + "education:1,experience:3,portfolio:[{id:5,title:'Salon',url:'s.example'}]},"
                + "{skill_group:1,skill_subgroup:13,skill:131,portfolio:[{id:6,title:'Walks',url:'w.example'}]}]}", RenrenoUserInfo.class));
        SkillDataSource skills = new SkillDataSource(new SkillLocalDataSource(), new SkillRemoteDataSource());
        Skill skill = skills.getSkillBySubgroup(12);
        // Traced from the JSON: skill 121 is the competence, tags 'Poodles' the specialization,
        // education 1 the level, then experience 3, group 1 and subgroup 12.
        assertEquals("121 Poodles 1 3 1 12", skill.getCompetence() + " " + skill.getSpecialization() + " " + skill.getLevel()
                + " " + skill.getExperience() + " " + skill.getSkillGroup() + " " + skill.getSkillSubgroup());
        // The user has no skill in subgroup 11, yet the lookup is expected to return a skill
        // object, not null, whose specialization is null.
        assertNull(skills.getSkillBySubgroup(11).getSpecialization());

        PortfolioDataSource portfolios = new PortfolioDataSource(new PortfolioLocalDataSource(), new PortfolioRemoteDataSource());
        // A portfolio's url is read back through getLink. Subgroup 11 gives an empty list, and
        // getListBySkillId takes the skill value 131, not a subgroup id.
        assertEquals("s.example", portfolios.getListBySubgroup(12).get(0).getLink());
        assertTrue(portfolios.getListBySubgroup(11).isEmpty());
        assertEquals("w.example", portfolios.getListBySkillId(131).get(0).getLink());
    }
}
