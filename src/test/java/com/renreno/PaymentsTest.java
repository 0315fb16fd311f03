/*
 * Robolectric tests of the balance screen's three payment paths: Google Play, PaySera and Xsolla.
 * setUp signs in a fresh user, opens MainActivity's balance screen and waits until it reads zero
 * coins. Each test moves coins on the server through coins(), drives one payment path, and then
 * waits in shows() until the screen shows the expected balance with no dialog open. Host supplies
 * the backend calls, the text collection and the polling waits the tests rely on.
 */
package com.renreno;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.android.vending.billing.PlayStoreStandIn;
import com.google.gson.JsonObject;
import com.humanet.humanetcore.api.requests.user.PaylogRequest;
import com.octo.android.robospice.request.CachedSpiceRequest;
import com.octo.android.robospice.request.listener.SpiceServiceAdapter;
import com.renreno.activities.*;
import com.xsolla.android.sdk.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {
    private PlayStoreStandIn mStore;
    private JsonObject mUser;
    private MainActivity mMain;

    @Before
    public void setUp() {
        // The store object returned here is the one the Google Play test asks to hold a purchase.
        mStore = Host.bindServices();
        // mUser is kept because coins() and paySera() read its token from it.
        Host.signIn(mUser = Host.newUser("{first_name:'Pay'}"));
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        mMain.findViewById(R.id.balance).performClick();
        // Runs posted main-thread work so the balance screen's views exist before the click below
        // finds one by its position in the view tree.
        idleMainLooper();
        ((ViewGroup) ((ViewGroup) screen().getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
        shows("Balance: 0 coins");
    }

    private ViewGroup screen() {
        return mMain.findViewById(R.id.container);
    }

    /**
     * A showing dialog counts as a request still in flight; if no dialog was ever shown,
     * getLatestDialog gives null and this is false.
     */
    private static boolean loading() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    private void shows(String balance) {
        // Waiting for both the text and no open dialog keeps later assertions from reading a
        // screen that is still refreshing.
        Host.until(balance, () -> Host.texts(screen()).contains(balance) && !loading());
    }

    private int coins(int amount) {
        // Sends the amount with the user's token to "user.coins" and returns the "balance" field
        // of the reply, so the tests can compare the server's figure with the screen's.
        return Host.call("user.coins", "{amount:" + amount + ",auth_token:'" + mUser.get("token").getAsString() + "'}")
                .get("balance").getAsInt();
    }

    @Test
    public void googlePlayAddsOnlyAHeldPurchase() {
        assertEquals(asList("Balance: 0 coins", "Buy coins", "100 coins for 1 EUR", "600 coins for 5 EUR",
                "1500 coins for 10 EUR", "Google Play", "PaySera", "Xsolla"), Host.texts(screen()));
        RadioGroup purchases = mMain.findViewById(R.id.currency_radio_group);
        // The button with id 0 is the one checked when the screen opens.
        assertEquals(0, purchases.getCheckedRadioButtonId());
        // With nothing held in the store, adding leaves the balance at 0 both on screen and on the
        // server.
        mMain.findViewById(R.id.btn_add).performClick();
        shows("Balance: 0 coins");
        assertEquals(0, coins(0));

        // Holding coins_600 first, then choosing the second option and adding, must credit 600
        // coins.
        mStore.holdPurchase("coins_600");
        purchases.getChildAt(1).performClick();
        mMain.findViewById(R.id.btn_add).performClick();
        shows("Balance: 600 coins");
        // The store's purchase list is empty afterwards, so the held purchase did not stay owned.
        assertEquals(asList(), mStore.getPurchases(3, "", "inapp", null).getStringArrayList("INAPP_PURCHASE_DATA_LIST"));
    }

    /** The host's part: the page loads and leads back (or back is given). */
    private PaySeraPurchaseActivity paySera(Intent request, String back) throws Exception {
        // Starts the PaySera activity with the intent MainActivity started, then reads the URL its
        // WebView loaded, which must carry amount 1 and the user's token.
        PaySeraPurchaseActivity pay = Robolectric.buildActivity(PaySeraPurchaseActivity.class, request).setup().get();
        WebView web = (WebView) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page.startsWith("https://backend.example/paysera/?amount=1&auth_token=" + mUser.get("token").getAsString()));
        if (back == null) {
            // With no back URL given, this fetches the page and keeps the text after url= up to
            // the next double quote, which is the address the page leads back to.
            back = new Scanner(new URL(page).openStream(), "UTF-8").useDelimiter("\\A").next().replaceAll("(?s).*url=([^\"]*)\".*", "$1");
        }
        // Offering that URL to the WebViewClient as a navigation must finish the activity; its
        // result code and intent are then delivered to MainActivity as its activity result.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back);
        assertTrue(pay.isFinishing());
        shadowOf(mMain).receiveResult(request, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        return pay;
    }

    @Test
    public void paySeraShowsTheErrorAndRefreshesOnAResult() throws Exception {
        mMain.findViewById(R.id.btn_add_paysera).performClick();
        // The same request intent is reused for both attempts below.
        Intent request = shadowOf(mMain).getNextStartedActivityForResult().intent;
        paySera(request, null);
        // Coming back from the page as served reports an error toast and leaves the balance
        // unchanged.
        assertEquals("The payment was not made", ShadowToast.getTextOfLatestToast());
        shows("Balance: 0 coins");

        // The server is credited first; the back URL then carries a URL-encoded JSON status of ok,
        // which gives RESULT_OK and a refreshed balance of 100.
        coins(100);
        PaySeraPurchaseActivity pay = paySera(request, "thehumanet://clickandgain?status=%7B%22status%22%3A%22ok%22%7D");
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        shows("Balance: 100 coins");
    }

    @Test
    public void xsollaGetsATokenAndLogsARegisteredResult() {
        AtomicBoolean logged = new AtomicBoolean();
        mMain.getSpiceManager().addSpiceServiceListener(new SpiceServiceAdapter() {
            @Override
            public void onRequestSucceeded(CachedSpiceRequest<?> request, RequestProcessingContext context) {
                // compareAndSet(false, …) leaves the flag true once a PaylogRequest has succeeded,
                // even if later requests of other kinds succeed too.
                logged.compareAndSet(false, request.getSpiceRequest() instanceof PaylogRequest);
            }
        });
        mMain.findViewById(R.id.btn_add_xsolla).performClick();
        // The token must start with "xsolla-", the user's uid and a dash.
        String mine = "xsolla-" + mUser.get("uid").getAsString() + "-";
        Host.until("a token", () -> String.valueOf(XsollaSDK.getLastToken()).startsWith(mine) && !loading());

        coins(1500);
        // Registers a paid object under 4321, and the activity result then carries that same id as
        // payment_result.
        XsollaObject.register(4321L, new XsollaObject("paid"));
        shadowOf(mMain).callOnActivityResult(9875, Activity.RESULT_OK, new Intent().putExtra("payment_result", 4321L));
        // Only after the payment log request succeeds is the refreshed balance of 1500 expected.
        Host.until("the payment log", logged::get);
        shows("Balance: 1500 coins");
    }
}
