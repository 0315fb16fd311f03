/*
 * Checks where the launcher sends the user. On a fresh device it starts RegistrationActivity and
 * finishes itself. For a signed-in user with the "registered" preference set, it starts
 * MainActivity, which is expected to list that user's pets by name in the order they were created.
 * Host.bindServices runs before each test.
 */
package com.renreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.humanet.humanetcore.utils.PrefHelper;
import com.renreno.activities.LauncherActivity;
import com.renreno.activities.MainActivity;
import com.renreno.activities.RegistrationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Host.bindServices();
    }

    @Test
    public void freshDeviceOpensRegistration() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        // The launcher is expected to finish itself once it has started the next screen.
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void registeredUserSeesTheirPets() {
        JsonObject user = Host.newUser("{first_name:'Rita'}");
        // Both pets are sent with id -1 so that each one is created as a new pet.
        Host.newPet(user, "{id:-1,name:'Rex',type:1}");
        Host.newPet(user, "{id:-1,name:'Mila',type:4}");
        Host.signIn(user);
        // Signing in is paired with the "registered" flag; the test sets both before the launcher
        // runs.
        PrefHelper.setBooleanPref("registered", true);

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView pets = main.findViewById(android.R.id.list);
        // The list may fill only after setup returns, so the test waits until the adapter holds
        // both pets before reading the items.
        Host.until("the pets", () -> pets.getAdapter() != null && pets.getAdapter().getCount() == 2);
        assertEquals("Rex", pets.getAdapter().getItem(0));
        assertEquals("Mila", pets.getAdapter().getItem(1));
        assertEquals("Nurslings", main.getTitle().toString());
    }
}
