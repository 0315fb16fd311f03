/*
 * Checks the skills screen that MainActivity opens. It should show the signed-in user's skills by
 * subgroup title and reload them when the activity is restarted after the profile was changed on
 * the server. Its next button should be enabled only after a skill is picked, and the picked
 * skill's details should then appear. The expected titles follow from the numbers in the two skill
 * constants. A second test measures the profile GridView directly.
 */
package com.renreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.humanet.humanetcore.views.utils.ConverterUtil;
import com.renreno.activities.MainActivity;
import com.renreno.widgets.profile.GridView;
import com.renreno.widgets.profile.SkillsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ViewSkillsTest {
    /**
     * Subgroup 11 and competence 111 are expected to show as "Dog training"; VETERINARY's subgroup
     * 21 is expected to show as "Veterinary".
     */
    private static final String DOG_TRAINING = "{skill_group:1,skill_subgroup:11,skill:111,tags:'Puppies',education:0,experience:1,portfolio:[]}";
    private static final String VETERINARY = "{skill_group:2,skill_subgroup:21,skill:212,tags:'Cats',education:2,experience:4,portfolio:[]}";

    /**
     * Waits until the container holds exactly the given number of texts, then returns it; that
     * count is the only sign the test uses that the screen has finished loading.
     */
    private static View shown(MainActivity main, String what, int texts) {
        View container = main.findViewById(R.id.container);
        Host.until(what, () -> Host.texts(container).size() == texts);
        return container;
    }

    @Test
    public void ownSkillsReloadWhenShownAgainAndOpenThePickedOne() {
        Host.bindServices();
        JsonObject ann = Host.newUser("{first_name:'Ann',skills:[" + VETERINARY + "]}");
        Host.signIn(ann);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.skills).performClick();
        // The SkillsView is reached as the parent of its next button, once the container shows
        // Ann's single skill.
        SkillsView view = (SkillsView) shown(main, "Ann's skills", 1).findViewById(R.id.btn_next).getParent();
        assertEquals(Arrays.asList("Veterinary"), Host.texts(view));

        // edited elsewhere, as on the profile screen, then shown again
        Host.call("user.edit", "{auth_token:'" + ann.get("token").getAsString() + "',skills:[" + DOG_TRAINING + "," + VETERINARY + "]}");
        // Pausing, stopping and restarting shows the screen again. The test expects it to fetch
        // the edited profile and list both skills, in the order the edit sent them.
        controller.pause().stop().restart().start().resume();
        assertEquals(Arrays.asList("Dog training", "Veterinary"), Host.texts(shown(main, "the reloaded skills", 2)));

        View next = view.findViewById(R.id.btn_next);
        // The next button starts disabled and is expected to be enabled only once a skill is
        // picked.
        assertFalse(next.isEnabled());
        ((ViewGroup) ((ViewGroup) view.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
        assertTrue(next.isEnabled());
        next.performClick();
        // Nine texts: the subgroup title, then label and value pairs. Competence 212 is expected
        // to show as "Therapy", tags as "Cats" and experience 4 as "4 years".
        assertEquals(Arrays.asList("Veterinary", "Competence", "Therapy", "Specialization", "Cats", "Education level",
                "Higher", "Experience", "4 years"), Host.texts(shown(main, "the skill", 9)));
    }

    @Test
    public void gridDrawsEmptyAndGivesAnOddLastCellAFullRow() {
        GridView grid = new GridView(RuntimeEnvironment.getApplication());
        // Drawing a grid with no children is expected to work; this is the "draws empty" half of
        // the test.
        grid.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        for (int i = 0; i < 3; i++) {
            grid.addView(new LinearLayout(grid.getContext()));
        }
        // The width is fixed at 400 and the height left unspecified, so the grid's measured height
        // comes from its rows.
        grid.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Three cells in rows of two give one full row plus an odd last cell that takes a row of
        // its own. That is two rows, each expected to be 120 dp tall.
        assertEquals(2 * (int) ConverterUtil.dpToPix(grid.getContext(), 120), grid.getMeasuredHeight());
    }
}
