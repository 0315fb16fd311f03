/*
 * Robolectric tests of push notifications and of the titles activities show. The first test hands
 * two data messages to FCMMessaging, checks both notifications stay posted, opens the earlier
 * one's tap intent in PushActivity and checks that FCMInstanceId stores the refreshed token in
 * preferences. The second test opens a list of activities and checks that each one's title is the
 * first text in its window and matches the expected name.
 */
package com.renreno;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.humanet.humanetcore.utils.PrefHelper;
import com.renreno.activities.AgreementActivity;
import com.renreno.activities.CommentsActivity;
import com.renreno.activities.ContactsActivity;
import com.renreno.activities.EditProfileActivity;
import com.renreno.activities.InputActivity;
import com.renreno.activities.PetFlowActivity;
import com.renreno.activities.PlayFlowActivity;
import com.renreno.activities.PushActivity;
import com.renreno.activities.TokenActivity;
import com.renreno.fcm.FCMInstanceId;
import com.renreno.fcm.FCMMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void setUp() {
        Host.bindServices();
    }

    @Test
    public void eachPushedMessageOpensFromItsNotification() {
        for (String[] push : new String[][]{{"New rating", "Rex is in the top ten"}, {"New comment", "Anna liked Murka"}}) {
            Map<String, String> data = new HashMap<>();
            data.put("title", push[0]);
            data.put("message", push[1]);
            // Each message is a data map with title and message keys, handed to a fresh service
            // instance.
            Robolectric.setupService(FCMMessaging.class).onMessageReceived(new RemoteMessage(data));
        }

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Two notifications remain, so the second post did not replace the first.
        assertEquals(2, shown.size());
        // the earlier one, which the later one must not overwrite
        Notification first = shown.get("New rating".equals(shadowOf(shown.get(0)).getContentTitle().toString()) ? 0 : 1);
        // The PendingIntent's saved intent must target PushActivity.
        Intent tap = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(PushActivity.class.getName(), tap.getComponent().getClassName());

        PushActivity push = Robolectric.buildActivity(PushActivity.class, tap).setup().get();
        assertEquals("New rating", push.getTitle().toString());
        // PushActivity's only texts are the message's title and then its body.
        assertEquals(Arrays.asList("New rating", "Rex is in the top ten"), Host.texts(push.getWindow().getDecorView()));

        Robolectric.setupService(FCMInstanceId.class).onTokenRefresh();
        // A token refresh stores the current Firebase token under PUSH_TOKEN.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), PrefHelper.getStringPref(PrefHelper.PUSH_TOKEN, null));
    }

    @Test
    public void registeredActivitiesOpenWithTheirTitles() {
        List<String> titles = new ArrayList<>();
        for (Class<? extends Activity> type : Arrays.asList(AgreementActivity.class, CommentsActivity.class,
                ContactsActivity.class, InputActivity.class, PlayFlowActivity.class, TokenActivity.class,
                PetFlowActivity.class, EditProfileActivity.class)) {
            // Each activity is built through the full lifecycle before its texts are read.
            Activity activity = Robolectric.buildActivity(type).setup().get();
            // the toolbar shows it first
            assertEquals(activity.getTitle(), Host.texts(activity.getWindow().getDecorView()).get(0));
            titles.add(activity.getTitle().toString());
        }
        // Titles are collected in the order the activities are listed, so this checks each name as
        // well as its position.
        assertEquals(Arrays.asList("Agreement", "Comments", "Contacts", "Input", "Play", "Token", "Pet",
                "Edit profile"), titles);
    }
}
