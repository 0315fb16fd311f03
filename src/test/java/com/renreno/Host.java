package com.renreno;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.PlayStoreStandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.humanet.humanetcore.AppUser;
import com.humanet.humanetcore.api.NetworkService;
import com.humanet.humanetcore.utils.PrefHelper;
import com.renreno.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the Android host and the device do for the app under Robolectric, and direct calls to the
 * server stand-in for setting up other users.
 */
public final class Host {
    private Host() {
    }

    /**
     * Robolectric hands bindService a null binder unless told which service answers: the
     * request service, and the Play Store's billing (the stand-in, which sells nothing).
     */
    public static PlayStoreStandIn bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NetworkService.class),
                Robolectric.setupService(NetworkService.class).onBind(new Intent(app, NetworkService.class)));
        PlayStoreStandIn store = new PlayStoreStandIn();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "InAppBillingService"), store);
        return store;
    }

    /**
     * Opens the main screen and, through its menu entry, the activity that the entry starts.
     */
    public static <T extends Activity> T openFromMenu(int entry, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(entry).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper until the condition holds; the server calls run on their own threads.
     */
    public static void until(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Calls the server stand-in directly, as another device would.
     */
    public static JsonObject call(String method, String json) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL("https://backend.example/renreno/" + method).openConnection();
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
                return new JsonParser().parse(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (java.net.ConnectException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("the server stand-in is not running", e);
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Signs up a user on the server stand-in; returns {"uid", "token"}.
     */
    public static JsonObject newUser(String profileJson) {
        JsonObject user = call("user.auth", "{}");
        JsonObject profile = new JsonParser().parse(profileJson).getAsJsonObject();
        profile.add("auth_token", user.get("token"));
        call("user.edit", profile.toString());
        return user;
    }

    /**
     * Keeps the user's id and token on this device, as signing up does.
     */
    public static void signIn(JsonObject user) {
        AppUser.getInstance().setUid(user.get("uid").getAsInt());
        PrefHelper.setToken(user.get("token").getAsString());
    }

    public static JsonObject newPet(JsonObject owner, String petJson) {
        JsonObject pet = new JsonParser().parse(petJson).getAsJsonObject();
        pet.add("auth_token", owner.get("token"));
        return call("pet.edit", pet.toString());
    }

    /**
     * The texts of the shown views under this one, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
