/*
 * Robolectric tests of sign-up in RegistrationActivity: a questionnaire of spinners, then the
 * private info form, then MainActivity. open() waits until a token is stored and the country list
 * has loaded, since the forms depend on both. verify(n) answers the first n questions and moves
 * on; fill(city) enters a whole profile with the chosen city position. The first test reads the
 * saved profile back from the server; the second checks that a blank city is refused and that a
 * verification with one unanswered question still reaches MainActivity.
 */
package com.renreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.humanet.humanetcore.AppUser;
import com.humanet.humanetcore.api.requests.database.GetCountryRequest;
import com.humanet.humanetcore.fragments.profile.ProfilePrivateInfoFragment;
import com.humanet.humanetcore.utils.PrefHelper;
import com.renreno.activities.LauncherActivity;
import com.renreno.activities.MainActivity;
import com.renreno.activities.RegistrationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    private RegistrationActivity mActivity;

    @Before
    public void setUp() {
        Host.bindServices();
    }

    private void open(Intent intent) {
        mActivity = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
        // Both the stored token and the loaded countries are needed before the forms are used.
        Host.until("sign-up", () -> PrefHelper.getToken() != null && GetCountryRequest.getLoaded() != null);
    }

    private void verify(int answers) {
        ViewGroup form = (ViewGroup) mActivity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // The questions are the children of the first child of the fragment root's first child.
        ViewGroup questions = (ViewGroup) ((ViewGroup) form.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < answers; i++) {
            ((Spinner) questions.getChildAt(i)).setSelection(1);
        }
        click(R.id.btn_next);
    }

    private void click(int id) {
        mActivity.findViewById(id).performClick();
        // Idling after each click lets the posted work finish before the next view lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the private info form; the city stays on its hint unless given. */
    private void fill(int city) {
        ((EditText) mActivity.findViewById(R.id.first_name)).setText("Anna");
        ((EditText) mActivity.findViewById(R.id.last_name)).setText("Berg");
        click(R.id.txt_birth_field);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 4 is May, shown later as 17.05.1990.
        date.updateDate(1990, 4, 17);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((Spinner) mActivity.findViewById(R.id.sp_country)).setSelection(2);
        // Idling lets the city spinner fill with the chosen country's cities before a city is
        // picked.
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) mActivity.findViewById(R.id.sp_city)).setSelection(city);
        ((Spinner) mActivity.findViewById(R.id.sp_lang)).setSelection(2);
        click(R.id.btn_next);
    }

    private static String opened(android.app.Activity activity) {
        // getNextStartedActivity consumes the intent, so each call sees the next one started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void newUserRegistersAndReachesTheMainScreen() {
        // The launcher's first start goes to registration, and that intent opens it here.
        open(shadowOf(Robolectric.buildActivity(LauncherActivity.class).setup().get()).getNextStartedActivity());
        JsonObject me = new JsonObject();
        me.addProperty("auth_token", PrefHelper.getToken());
        me.addProperty("id", AppUser.getInstance().getUid());

        verify(6);
        fill(1);
        Host.until("the profile on the server", () -> Host.call("user.get", me.toString()).getAsJsonObject("user").has("city"));
        JsonObject user = Host.call("user.get", me.toString()).getAsJsonObject("user");
        // The last figure is the questionnaire's size, 6 for six answers; birth_date is in
        // seconds, so it is multiplied by 1000 to build a Date.
        assertEquals("Anna Berg 17.05.1990 France Paris de 6", String.join(" ", user.get("first_name").getAsString(),
                user.get("last_name").getAsString(),
                ProfilePrivateInfoFragment.DATE_FORMAT.format(new Date(user.get("birth_date").getAsLong() * 1000)),
                user.get("country").getAsString(), user.get("city").getAsString(), user.get("lang").getAsString(),
                "" + user.getAsJsonObject("questionnaire").size()));

        // A further next opens MainActivity and finishes registration; a new launcher then goes
        // straight to MainActivity, so registration is remembered.
        click(R.id.btn_next);
        assertEquals(MainActivity.class.getName(), opened(mActivity));
        assertTrue(mActivity.isFinishing());
        assertEquals(MainActivity.class.getName(), opened(Robolectric.buildActivity(LauncherActivity.class).setup().get()));
    }

    @Test
    public void formRefusesAnEmptyCityAndFailedVerificationSkipsIt() {
        // With action 6, the form is filled without going through the questionnaire first.
        open(new Intent().putExtra("action", 6));
        fill(0);
        // A blank city gives a toast, keeps the form shown and leaves the user unregistered.
        assertEquals("Fill in: City", ShadowToast.getTextOfLatestToast());
        assertTrue(mActivity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProfilePrivateInfoFragment);
        assertFalse(PrefHelper.getBooleanPref("registered", false));

        open(new Intent());
        // One question is left unanswered, yet MainActivity opens and registered is set, so the
        // private info form is skipped.
        verify(5);
        assertEquals(MainActivity.class.getName(), opened(mActivity));
        assertTrue(PrefHelper.getBooleanPref("registered", false));
    }
}
