package com.renreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.humanet.humanetcore.fragments.base.BaseSpiceFragment;
import com.renreno.activities.SearchActivity;
import com.renreno.fragments.profile.ViewSkillsFragment;
import com.renreno.widgets.profile.SkillsView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ViewSkillsTest {
    private static final String DOG_TRAINING = "{skill_group:1,skill_subgroup:11,skill:111,tags:'Puppies',education:0,experience:1,portfolio:[]}";
    private static final String VETERINARY = "{skill_group:2,skill_subgroup:21,skill:212,tags:'Cats',education:2,experience:4,portfolio:[]}";
    private SearchActivity mActivity;

    /**
     * A profile tab holding the skills of the user in its arguments.
     */
    public static class SkillsFragment extends BaseSpiceFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new SkillsView(getActivity(), getSpiceManager(), getArguments().getInt("id"));
        }
    }

    @Before
    public void setUp() {
        Host.bindServices();
        Host.signIn(Host.newUser("{first_name:'Ann',skills:[" + DOG_TRAINING + "]}"));
        mActivity = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private View shown(String what, int texts) {
        View container = mActivity.findViewById(R.id.container);
        Host.until(what, () -> Host.texts(container).size() == texts);
        return container;
    }

    @Test
    public void picksAnotherUsersSkillAndShowsIt() {
        JsonObject bob = Host.newUser("{first_name:'Bob',skills:[" + VETERINARY + "]}");
        SkillsFragment fragment = new SkillsFragment();
        Bundle args = new Bundle();
        args.putInt("id", bob.get("uid").getAsInt());
        fragment.setArguments(args);
        mActivity.startFragment(fragment, false);
        SkillsView view = (SkillsView) shown("Bob's skills", 1).findViewById(R.id.btn_next).getParent();
        assertEquals(Arrays.asList("Veterinary"), Host.texts(view));

        Host.call("user.edit", "{auth_token:'" + bob.get("token").getAsString() + "',skills:[" + DOG_TRAINING + "," + VETERINARY + "]}");
        view.update();
        assertEquals(Arrays.asList("Dog training", "Veterinary"), Host.texts(shown("the reloaded skills", 2)));

        View next = view.findViewById(R.id.btn_next);
        assertFalse(next.isEnabled());
        ((ViewGroup) ((ViewGroup) view.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals(Arrays.asList("Veterinary", "Competence", "Therapy", "Specialization", "Cats", "Education level",
                "Higher", "Experience", "4 years"), Host.texts(shown("the skill", 9)));
    }

    @Test
    public void userZeroIsTheCurrentUser() {
        mActivity.startFragment(ViewSkillsFragment.newInstance(11, 0), false);
        assertEquals(Arrays.asList("Dog training", "Competence", "Obedience", "Specialization", "Puppies", "Education level",
                "Secondary", "Experience", "1 year"), Host.texts(shown("the own skill", 9)));
    }
}
