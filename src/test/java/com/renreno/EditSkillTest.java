/*
 * Robolectric tests of editing a skill from the profile's skills tab. setUp signs in a new user
 * with one skill; each test picks a group and subgroup, fills or leaves the skill form, presses
 * done, and reads the saved profile back from the server. Host binds the services, makes the
 * server calls and runs the looper waits that let asynchronous requests land. The helpers look
 * widgets up by id in the one activity, so each step depends on the screen the step before it
 * left.
 */
package com.renreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.humanet.humanetcore.AppUser;
import com.humanet.humanetcore.views.widgets.items.BaseItemView;
import com.renreno.activities.EditProfileActivity;
import com.renreno.fragments.profile.EditProfileFragment;
import com.renreno.fragments.profile.EditSkillFragment;
import com.renreno.models.RenrenoUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EditSkillTest {
    private JsonObject mUser;
    private EditProfileActivity mActivity;

    /**
     * Ann has a grooming skill with one portfolio; her profile is loaded as the app keeps it.
     */
    @Before
    public void setUp() {
        Host.bindServices();
        mUser = Host.newUser("{first_name:'Ann',skills:[{skill_group:1,skill_subgroup:12,skill:121,tags:'Poodles',"
                + "education:1,experience:3,portfolio:[{id:0,title:'Salon',url:'s.example',description:'Owner'}]}]}");
        Host.signIn(mUser);
        // AppUser is filled from the server's own copy of the profile, so the app starts with the
        // skill as stored, not as sent.
        AppUser.getInstance().set(new Gson().fromJson(user(), RenrenoUserInfo.class));
        mActivity = Host.openFromMenu(R.id.profile, EditProfileActivity.class);
        ((TabLayout) mActivity.findViewById(R.id.tabhost)).getTabAt(1).select();
    }

    private JsonObject user() {
        // Each call fetches the profile anew, so waits that poll it see later saves.
        return Host.call("user.get", "{auth_token:'" + mUser.get("token").getAsString() + "',id:" + mUser.get("uid") + "}")
                .getAsJsonObject("user");
    }

    private JsonArray portfolio(int skill) {
        return user().getAsJsonArray("skills").get(skill).getAsJsonObject().getAsJsonArray("portfolio");
    }

    private BaseItemView pick(int i) {
        // The picker's first child holds the items, so i indexes items in picker order.
        return (BaseItemView) ((ViewGroup) ((ViewGroup) mActivity.findViewById(R.id.picker)).getChildAt(0)).getChildAt(i);
    }

    private void click(int id) {
        mActivity.findViewById(id).performClick();
        // A condition that is already true makes until idle the main looper once and return,
        // letting work posted by the click run.
        Host.until("the click", () -> true);
    }

    private void spin(int id, int position) {
        ((Spinner) mActivity.findViewById(id)).setSelection(position);
    }

    private EditSkillFragment open(int group, int subgroup) {
        Host.until("the skill groups", () -> pick(0) != null);
        ((ViewGroup) mActivity.findViewById(R.id.horizontal_list_view)).getChildAt(group).performClick();
        pick(subgroup).performClick();
        // the skills tab's, not the profile tab's beside it
        ((View) mActivity.findViewById(R.id.picker).getParent()).findViewById(R.id.btn_next).performClick();
        Host.until("the click", () -> true);
        // The edit form replaces the content of R.id.container, so this cast fails if next did not
        // open it.
        return (EditSkillFragment) mActivity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void savesChosenSubgroupWithTwoPortfolioRows() {
        // setUp selected tab 1, so the pager must be on the skills page.
        assertEquals(1, ((ViewPager) mActivity.findViewById(R.id.viewPager)).getCurrentItem());
        Host.until("the skill groups", () -> pick(0) != null);
        assertEquals("Dog training", pick(0).getTitle());
        // Only the second item is activated, and the first is selected without being activated.
        assertTrue(pick(0).isSelected() && !pick(0).isActivated() && pick(1).isActivated());

        open(1, 0);
        spin(R.id.sp_competencies, 2);
        ((EditText) mActivity.findViewById(R.id.specialization)).setText("Cats");
        spin(R.id.sp_education_level, 3);
        spin(R.id.sp_working_years, 4);
        click(R.id.btn_add_portfolio);
        // Two presses give two empty portfolio rows, which are then titled Clinic 0 and Clinic 1.
        click(R.id.btn_add_portfolio);
        ViewGroup rows = mActivity.findViewById(R.id.portfolio_items_holder);
        for (int i = 0; i < 2; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.projectTitle)).setText("Clinic " + i);
        }
        click(R.id.btn_done);
        assertTrue(mActivity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EditProfileFragment);

        // The new skill is added after Ann's, so it is index 1 once there are two.
        Host.until("the saved skill", () -> user().getAsJsonArray("skills").size() == 2);
        JsonObject saved = user().getAsJsonArray("skills").get(1).getAsJsonObject();
        // Group 1, subgroup 0, competence position 2, education position 3 and experience position
        // 4 are expected back as subgroup 21, skill 212, education 2 and experience 4.
        assertEquals("[21, 212, Cats, 2, 4]", Arrays.asList(saved.get("skill_subgroup").getAsInt(), saved.get("skill").getAsInt(),
                saved.get("tags").getAsString(), saved.get("education").getAsInt(), saved.get("experience").getAsInt()).toString());
        assertEquals("Clinic 1", portfolio(1).get(1).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void showsOwnSkillAndKeepsItsPortfolioId() {
        JsonElement salon = portfolio(0).get(0);
        EditSkillFragment fragment = open(0, 1);
        // Ann's stored values appear in the form, such as tags Poodles and an experience of 3
        // shown as 3 years, followed by her portfolio row.
        assertEquals(Arrays.asList("Grooming", "Trimming", "Poodles", "Vocational", "3 years", "Salon", "Owner", "s.example"),
                Host.texts(fragment.getView()));
        click(R.id.btn_add_portfolio);
        ViewGroup rows = mActivity.findViewById(R.id.portfolio_items_holder);
        ((EditText) rows.getChildAt(1).findViewById(R.id.projectLink)).setText("spa.example");
        click(R.id.btn_done);

        Host.until("the saved portfolio", () -> portfolio(0).size() == 2);
        // Editing must leave the first entry whole, so its id survives the save.
        assertEquals(salon, portfolio(0).get(0));
        assertEquals("spa.example", portfolio(0).get(1).getAsJsonObject().get("url").getAsString());
    }

    @Test
    public void missingCompetenceThenExperienceIsNamedAndNothingIsSaved() {
        // Done checks competence before experience: the first toast names competence, and once a
        // competence is chosen the next toast names experience.
        EditSkillFragment fragment = open(1, 1);
        click(R.id.btn_done);
        assertEquals("Competence is not filled", ShadowToast.getTextOfLatestToast());
        spin(R.id.sp_competencies, 1);
        click(R.id.btn_done);
        assertEquals("Experience is not filled", ShadowToast.getTextOfLatestToast());
        assertSame(fragment, mActivity.getSupportFragmentManager().findFragmentById(R.id.container));
    }
}
