package com.renreno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.humanet.humanetcore.AppUser;
import com.renreno.activities.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): on a freshly installed device, opens the launcher activity, then the screen
 * it leads to, and prints what that screen shows once the sign-up has answered.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Host.bindServices();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Class<? extends Activity> screenClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(screenClass, next).setup().get();
        Host.until("the sign-up", () -> AppUser.getInstance().getUid() != 0);
        System.out.println("Screen: " + screenClass.getSimpleName() + " \"" + screen.getTitle() + "\"");
        for (String text : Host.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
