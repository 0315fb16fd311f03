/*
 * Robolectric tests of SearchActivity, which finds users by profile, questionnaire, pet and skill
 * fields and lists each match with its skills and pets. setUp creates Ann and Bob with a shared
 * unique last name, plus Cid without it, gives several pets a common birth date, then signs in as
 * Ann and opens search from the menu. Helpers fill fields, run the search, and wait until results
 * and their skill titles are shown; ids() reads user ids out of the list's cursor rows. Ann is the
 * expected hit of most searches, while Bob and an added namesake check the filters.
 */
package com.renreno;

import static org.junit.Assert.*;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.google.gson.JsonObject;
import com.renreno.activities.SearchActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private SearchActivity mActivity;
    private JsonObject mAnn;
    private int mRex;
    private int mBob;
    private String mLastName;
    private long mBorn;

    @Before
    public void setUp() {
        Host.bindServices();
        // the server stand-in keeps earlier tests' users: these differ in last name and pets' birth day
        mLastName = "Lee" + System.nanoTime();
        // The pets' birth date is now minus 800 days plus a varying number of days, in seconds;
        // for example, an extra 200 days gives 1000 days, which the result row shows as 2 years.
        mBorn = System.currentTimeMillis() / 1000 - (800 + System.nanoTime() % 5000) * 86400;
        // Shared by Rex, Tom and Kit, so all three have the same birth date.
        String pet = ",type:2,birth_date:" + mBorn + ",vaccine:1,reproduction:0";
        mAnn = Host.newUser("{first_name:'Ann',last_name:'" + mLastName + "',questionnaire:{hobbie:'0'},"
                + "skills:[{skill_subgroup:11,skill:112,tags:'puppies',education:1,experience:5,portfolio:[]}]}");
        mRex = Host.newPet(mAnn, "{id:-1,name:'Rex',gender:0,bages:[5,1]" + pet + "}").get("id").getAsInt();
        JsonObject bob = Host.newUser("{first_name:'Bob',last_name:'" + mLastName + "',questionnaire:{hobbie:'1'},"
                + "skills:[{skill_subgroup:11,skill:111,portfolio:[]}]}");
        mBob = bob.get("uid").getAsInt();
        // Tom is Bob's only pet; the female search finds Bob through it.
        Host.newPet(bob, "{id:-1,name:'Tom',gender:1" + pet + "}");
        JsonObject cid = Host.newUser("{first_name:'Cid',skills:[{skill_subgroup:21,skill:211,portfolio:[]}]}");
        // Bo has no birth date, and Cid's skill and missing last name keep him out of the searches
        // here.
        Host.newPet(cid, "{id:-1,name:'Bo',type:2,gender:0}");
        Host.newPet(cid, "{id:-1,name:'Kit',gender:1" + pet + "}");
        Host.signIn(mAnn);
        // Ann is signed in before search opens, so the screen runs as her.
        mActivity = Host.openFromMenu(R.id.search, SearchActivity.class);
    }

    private void type(int id, String text) {
        ((EditText) mActivity.findViewById(id)).setText(text);
    }

    private ListView search() {
        mActivity.findViewById(R.id.search).performClick();
        // The "Skills" heading appears once result rows are drawn.
        Host.until("results", () -> shown().contains("Skills"));
        return mActivity.findViewById(android.R.id.list);
    }

    // the first result, once its skill title is known
    private View results() {
        Host.until("skill", () -> shown().contains("Dog training"));
        // Skill titles load after the rows, so the wait is for "Dog training" before the first row
        // is taken.
        return ((ListView) mActivity.findViewById(android.R.id.list)).getChildAt(0);
    }

    private View searchAnn() {
        type(R.id.last_name, mLastName);
        type(R.id.first_name, "Ann");
        search();
        return results();
    }

    private List<String> shown() {
        return Host.texts(mActivity.findViewById(R.id.container));
    }

    // picks a row of the dropdown, as the keyboard does
    private static void pick(AutoCompleteTextView view, int position) {
        // Focus, an open dropdown and a highlighted row are all needed before performCompletion
        // picks that row.
        view.requestFocus();
        view.showDropDown();
        Host.until("dropdown", view::isPopupShowing);
        view.setListSelection(position);
        Host.until("dropdown", view::isPopupShowing);
        view.performCompletion();
    }

    private static List<Integer> ids(ListView list) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Column 1 of each cursor row holds the user id.
            ids.add(((Cursor) list.getItemAtPosition(i)).getInt(1));
        }
        return ids;
    }

    private static boolean bold(TextView view, String text) {
        int start = view.getText().toString().indexOf(text);
        // Checks for a bold style span over the first occurrence of the text.
        return ((Spanned) view.getText()).getSpans(start, start + text.length(), StyleSpan.class).length > 0;
    }

    private boolean selected(View card) {
        // A highlighted card has the listItemSelected background.
        return ((CardView) card).getCardBackgroundColor().getDefaultColor() == mActivity.getResources().getColor(R.color.listItemSelected);
    }

    @Test
    public void searchOnNameAndHobbyListsTheMatchingUser() {
        // The screen opens on the second page of the pager.
        assertEquals(1, ((ViewPager) mActivity.findViewById(R.id.viewPager)).getCurrentItem());
        type(R.id.last_name, mLastName);
        // the profile section, then the questionnaire, whose first spinner is the hobby: its first answer
        ViewGroup sections = (ViewGroup) mActivity.findViewById(R.id.first_name).getParent().getParent();
        ((Spinner) ((ViewGroup) sections.getChildAt(1)).getChildAt(0)).setSelection(1);

        ListView list = search();
        View row = results();
        assertEquals(1, list.getCount());
        assertEquals(List.of("Ann " + mLastName, "Reading", "0", "Skills", "Dog training", "5 years", "puppies", "Vocational",
                "Pets", "Rex", (System.currentTimeMillis() / 1000 - mBorn) / 86400 / 365 + " years, German Shepherd"), Host.texts(row));
        // The matched last name and hobby are bold, but the unsearched first name is not.
        assertTrue(bold(row.findViewById(R.id.name), mLastName));
        assertFalse(bold(row.findViewById(R.id.name), "Ann"));
        assertTrue(bold(row.findViewById(R.id.details), "Reading"));
        View pet = ((ViewGroup) row.findViewById(R.id.petsContainer)).getChildAt(0);
        // Rex shows the bronze paw, not the gold one.
        assertTrue(pet.findViewById(R.id.pawBronze).isShown() && !pet.findViewById(R.id.pawGold).isShown());
        assertTrue(selected(row.findViewById(R.id.profile)) && selected(pet));
    }

    @Test
    public void searchOnPetAndSkillPages() {
        // Breed row 2, the shared birth date and male gender narrow the pet page to Ann's Rex.
        pick(mActivity.findViewById(R.id.sp_breed), 2);
        mActivity.findViewById(R.id.txt_birth_field).performClick();
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(mBorn * 1000);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(born.get(Calendar.YEAR), born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        mActivity.findViewById(R.id.male).performClick();

        AutoCompleteTextView subgroup = mActivity.findViewById(R.id.sp_skill_subgroup);
        // The subgroup list loads asynchronously and has 4 entries once ready.
        Host.until("subgroups", () -> subgroup.getAdapter().getCount() == 4);
        pick(subgroup, 0);
        Spinner competences = mActivity.findViewById(R.id.sp_competencies);
        // The chosen subgroup offers 3 competences; the third one, together with the pet fields,
        // leaves only Ann.
        assertEquals(3, competences.getCount());
        competences.setSelection(2);

        assertEquals(1, search().getCount());
        assertTrue(shown().contains("Ann " + mLastName));
    }

    @Test
    public void lastNameAloneListsEachNamesakeOnceAndFemaleOnlyThoseWithAFemalePet() {
        // Dee shares the last name but has no pets or details.
        int dee = Host.newUser("{first_name:'Dee',last_name:'" + mLastName + "'}").get("uid").getAsInt();
        searchAnn();
        mActivity.onBackPressed();
        Host.until("form", () -> shown().containsAll(List.of("Ann", mLastName, "Hobby", "Male")));
        // Clearing the first name leaves only the last name in the search.
        type(R.id.first_name, "");
        ListView list = search();
        // the untouched pet page sends its gender off, which asks for no pet: Bob's is female, Dee has none
        Host.until("all", () -> ((Cursor) list.getItemAtPosition(list.getCount() - 1)).getInt(1) == dee);
        // Ann, Bob and Dee each appear once, in that order.
        assertEquals(List.of(mAnn.get("uid").getAsInt(), mBob, dee), ids(list));
        // Only Ann's profile card is highlighted; Bob's is not.
        assertTrue(selected(list.getAdapter().getView(0, null, list).findViewById(R.id.profile)));
        assertFalse(selected(list.getAdapter().getView(1, null, list).findViewById(R.id.profile)));
        // Ann's row recycled for Dee, who has no details, drops Ann's
        View recycled = list.getAdapter().getView(2, list.getAdapter().getView(0, null, list), list);
        assertEquals("", ((TextView) recycled.findViewById(R.id.details)).getText().toString());

        mActivity.onBackPressed();
        Host.until("form", () -> shown().contains(mLastName));
        // Choosing female keeps only users with a female pet, which is Bob alone.
        mActivity.findViewById(R.id.female).performClick();
        ListView female = search();
        Host.until("Bob", () -> ids(female).contains(mBob));
        assertEquals(List.of(mBob), ids(female));
    }

    @Test
    public void eachTapOpensItsScreen() {
        // Both uploads share a file, Rex's pet id and Ann's token.
        String video = ",file:'AQI=',pet_id:" + mRex + ",auth_token:" + mAnn.get("token") + "}";
        Host.call("video.upload", "{video_type:'pet_all',description:'Rex swims'" + video);
        // This one has another video type, so Rex's video list shows only the pet_all one.
        Host.call("video.upload", "{video_type:'other',description:'Rex sleeps'" + video);
        // Tapping the profile opens Ann's pets, which lists only Rex.
        searchAnn().findViewById(R.id.profile).performClick();
        Host.until("pets", () -> shown().equals(List.of("Rex")));
        mActivity.onBackPressed();
        ((ViewGroup) results().findViewById(R.id.skillsContainer)).getChildAt(0).performClick();
        Host.until("skill", () -> shown().containsAll(List.of("Dog training", "Agility", "puppies", "Vocational", "5 years")));
        mActivity.onBackPressed();
        ((ViewGroup) results().findViewById(R.id.petsContainer)).getChildAt(0).performClick();
        Host.until("videos", () -> shown().equals(List.of("Rex swims")));
    }
}
