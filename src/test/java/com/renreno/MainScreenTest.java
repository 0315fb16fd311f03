/*
 * Robolectric tests of the main activity's navigation and of the ratings tabs. shows checks the
 * fragment in R.id.container, the action bar title, that the menu marks exactly the given entry,
 * and, for plain screens, that the title is their only text; picker repeats this for each item of
 * a menu entry's picker. Users and pets are created on the server through Host before signing in.
 * screen idles the main looper before looking, so pending fragment transactions have run.
 */
package com.renreno;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.humanet.humanetcore.fragments.*;
import com.humanet.humanetcore.fragments.balance.CurrencyFragment;
import com.humanet.humanetcore.fragments.info.*;
import com.humanet.humanetcore.fragments.vote.VoteTabFragment;
import com.renreno.activities.MainActivity;
import com.renreno.fragments.*;
import com.renreno.fragments.profile.PetsFragment;
import com.renreno.fragments.profile.SkillsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity mMain;

    @Before
    public void setUp() {
        Host.bindServices();
    }

    private void open(JsonObject user) {
        Host.signIn(user);
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment screen() {
        idleMainLooper();
        return mMain.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The screen, its title on top, the one entry marked; a plain screen shows its title. */
    private void shows(Class<?> screen, String title, int marked, boolean plain) {
        assertEquals(screen, screen().getClass());
        assertEquals(title, mMain.getSupportActionBar().getTitle().toString());
        ViewGroup menu = (ViewGroup) ((ViewGroup) mMain.findViewById(R.id.menu_container)).getChildAt(0);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Every menu child is compared, so any other selected entry fails the check.
            assertEquals(menu.getChildAt(i).getId() == marked, menu.getChildAt(i).isSelected());
        }
        if (plain) {
            assertEquals(asList(title), Host.texts(screen().getView()));
        }
    }

    /** The entry's picker: each item's title, image and screen. */
    private void picker(int entry, Class<?> picker, String title, List<String> titles, Class<?>[] screens, boolean... plain) {
        for (int i = 0; i < titles.size(); i++) {
            // The picker is reopened from its menu entry on every pass, because clicking an item
            // replaces it.
            mMain.findViewById(entry).performClick();
            shows(picker, title, entry, false);
            ViewGroup items = (ViewGroup) ((ViewGroup) screen().getView()).getChildAt(0);
            assertEquals(titles, Host.texts(items));
            ImageView image = (ImageView) ((ViewGroup) items.getChildAt(i)).getChildAt(0);
            // Item images load asynchronously, so the click waits until the drawable is set.
            Host.until("the image", () -> image.getDrawable() != null);
            items.getChildAt(i).performClick();
            // plain is indexed like titles, so it needs one flag per item.
            shows(screens[i], titles.get(i), entry, plain[i]);
        }
    }

    @Test
    public void menuAndPickersOpenTheirScreens() {
        open(Host.newUser("{first_name:'Ann'}"));
        assertEquals(asList("Nurslings", "Alien look", "Vistory", "Balance", "Info", "Search", "Edit profile", "Skills"),
                Host.texts(mMain.findViewById(R.id.menu_container)));
        // Right after launch, with no click, the pets screen is shown and its entry marked.
        shows(PetsFragment.class, "Nurslings", R.id.nurslings, false);
        mMain.findViewById(R.id.alien_look).performClick();
        shows(AlienLookFragment.class, "Alien look", R.id.alien_look, true);
        mMain.findViewById(R.id.vistory).performClick();
        shows(VistoryFragment.class, "Vistory", R.id.vistory, true);
        mMain.findViewById(R.id.nurslings).performClick();
        shows(PetsFragment.class, "Nurslings", R.id.nurslings, false);
        picker(R.id.balance, NavigationBalanceFragment.class, "Balance", asList("Rating", "Crowd", "Currency"), new Class<?>[]{
                RenrenoRaitingsTabsFragment.class, RenrenoCrowdFragment.class, CurrencyFragment.class}, false, true, false);
        picker(R.id.navigation_info, NavigationInfoFragment.class, "Info", asList("Information", "Feedback", "Vote"),
                new Class<?>[]{InfoFragment.class, FeedbackFragment.class, VoteTabFragment.class}, true, true, true);

        Fragment shown = screen();
        // The toolbar id has no screen of its own: the activity shows a toast and keeps the
        // current fragment.
        mMain.onNavigateByViewId(R.id.toolbar);
        assertEquals("UNDER CONSTRUCTION", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, screen());

        mMain.findViewById(R.id.skills).performClick();
        shows(SkillsFragment.class, "Skills", R.id.skills, false);
        // a screen opened off the back stack leaves none behind it for Back to bring back
        mMain.findViewById(R.id.balance).performClick();
        mMain.onNavigateByViewId(R.id.rating);
        mMain.findViewById(R.id.nurslings).performClick();
        // Back after the chain Skills, Balance, Rating, Nurslings must leave just the pets screen.
        mMain.onBackPressed();
        assertEquals(1, ((ViewGroup) mMain.findViewById(R.id.container)).getChildCount());
        shows(PetsFragment.class, "Nurslings", R.id.nurslings, false);
    }

    private static List<String> rows(Fragment tabs, int tab) {
        // Pages of a FragmentPagerAdapter are tagged android:switcher:<pager id>:<position>, which
        // is how the tab's fragment is found.
        Fragment page = tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
        // Only tab 1 holds the pet ratings.
        assertEquals(tab == 1, page instanceof PetRatingFragment);
        ListView list = (ListView) page.getView();
        // The list has no adapter until the rating request returns.
        Host.until("the rating", () -> list.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((String) list.getAdapter().getItem(i));
        }
        return rows;
    }

    @Test
    public void secondRatingTabListsPetsByRating() {
        JsonObject owner = Host.newUser("{first_name:'Bob',last_name:'Stone'}");
        for (String pet : asList("Lowkey',rating:2", "Topaz',rating:9", "Midge',rating:5")) {
            // Each piece closes the name quote and adds the rating, giving for example
            // {id:-1,type:1,name:'Topaz',rating:9}.
            Host.newPet(owner, "{id:-1,type:1,name:'" + pet + "}");
        }
        open(owner);
        mMain.onNavigateByViewId(R.id.rating);
        Fragment tabs = screen();
        TabLayout tabLayout = mMain.findViewById(R.id.tabhost);
        assertEquals(asList("People", "Pets"), Host.texts(tabLayout));
        tabLayout.getTabAt(1).select();
        List<String> pets = rows(tabs, 1);
        // Other users' pets on the server may share the list; retainAll drops them and keeps the
        // list's order, so the check is of the order by rating: 9, 5, 2.
        pets.retainAll(asList("Topaz: 9", "Midge: 5", "Lowkey: 2"));
        assertEquals(asList("Topaz: 9", "Midge: 5", "Lowkey: 2"), pets);
        // Bob's own row in the People tab shows his name and a rating of 0.
        assertEquals(true, rows(tabs, 0).contains("Bob Stone: 0"));
    }
}
