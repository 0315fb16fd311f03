/*
 * Hosts the main navigation, mapping menu view ids to fragments or activities, and runs purchases
 * along three paths: Play billing through a bound IInAppBillingService, a web payment activity,
 * and the Xsolla SDK form. onCreate binds the billing service, and the connection callbacks set
 * mService, which buy and consumePurchase then call. buy stores the purchase view and starts a
 * flow, and onActivityResult routes each result by request code either to consumePurchase or
 * straight to the view's buyingDone. A consumed purchase is reported to the view, or, when no view
 * is set, credited to the server with a CoinsRequest that updates the shared game balance.
 */
package com.renreno.activities;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.renreno.R;
import com.renreno.api.responses.xsolla.XsollaTokenResponse;
import com.renreno.api.sets.XsollaApiSet;
import com.renreno.fragments.RenrenoCrowdFragment;
import com.renreno.fragments.RenrenoRaitingsTabsFragment;
import com.renreno.fragments.MenuFragment;
import com.renreno.fragments.NavigationBalanceFragment;
import com.renreno.fragments.profile.PetsFragment;
import com.renreno.fragments.profile.SkillsFragment;
import com.renreno.payment.PaymentType;
import com.renreno.views.IPurchaseView;
import com.humanet.humanetcore.GameBalanceValue;
import com.humanet.humanetcore.activities.BaseMainActivity;
import com.humanet.humanetcore.api.listeners.SimpleRequestListener;
import com.humanet.humanetcore.api.requests.user.CoinsRequest;
import com.humanet.humanetcore.api.requests.user.PaylogRequest;
import com.humanet.humanetcore.api.response.user.CoinsHistoryListResponse;
import com.humanet.humanetcore.fragments.AlienLookFragment;
import com.humanet.humanetcore.fragments.VistoryFragment;
import com.humanet.humanetcore.fragments.balance.CurrencyFragment;
import com.humanet.humanetcore.fragments.info.FeedbackFragment;
import com.humanet.humanetcore.fragments.info.InfoFragment;
import com.humanet.humanetcore.fragments.info.NavigationInfoFragment;
import com.humanet.humanetcore.fragments.vote.VoteTabFragment;
import com.humanet.humanetcore.model.Purchase;
import com.humanet.humanetcore.utils.PrefHelper;
import com.humanet.humanetcore.views.dialogs.ProgressDialog;
import com.xsolla.android.sdk.XsollaObject;
import com.xsolla.android.sdk.XsollaSDK;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends BaseMainActivity {

    /**
     * Bundle key for the billing response code, read by onActivityResult and
     * getResponseCodeFromBundle.
     */
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    /**
     * Success code, also used as the default when the key is absent, so a missing code counts as
     * success.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    /**
     * Request code for the billing purchase intent started in buy; onActivityResult matches it to
     * consume the result.
     */
    public static final int BUY_REQUEST_CODE = 1001;
    /**
     * Request code for PaySeraPurchaseActivity; its result only notifies the purchase view,
     * whatever the result code.
     */
    public static final int BUY_PAYSERA_REQUEST_CODE = 1002;
    /**
     * Set on every buy call and read later by onActivityResult and consumePurchase; it keeps the
     * last view passed in and is not cleared here.
     */
    private IPurchaseView mPurchaseView;
    /**
     * Billing proxy; null until the binding made in onCreate connects, and null again after a
     * disconnect.
     */
    private IInAppBillingService mService;
    /**
     * The same connection object has to be passed to bindService and to unbindService.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the raw binder in the AIDL proxy so billing calls go through the typed
            // interface.
            mService = IInAppBillingService.Stub.asInterface(service);
        }
    };

    /**
     * Launches this activity from any context; RegistrationActivity calls it after finishing
     * itself.
     */
    public static void startNewInstance(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds by explicit Play Store package; binding is asynchronous, so mService stays null
        // until onServiceConnected runs.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        bindService(intent, mServiceConn, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding is skipped while mService is null, which covers both the never-connected and
        // the disconnected states.
        if (mService != null) {
            unbindService(mServiceConn);
        }
    }

    @Override
    protected void launchFirstFragment() {
        // The landing screen is the pets fragment, the same one the nurslings menu item opens.
        startFragment(new PetsFragment(), false, true);
    }

    @Override
    protected MenuFragment newMenuFragmentInstance() {
        return new MenuFragment();
    }

    @Override
    public void onNavigateByViewId(int viewId) {
        // Most ids swap in a fragment, search and profile start separate activities, and any
        // unmapped id only shows a toast.
        switch (viewId) {
            case R.id.nurslings:
                startFragment(new PetsFragment(), false);
                break;
            case R.id.alien_look:
                startFragment(new AlienLookFragment(), false, true);
                break;
            case R.id.crowd:
                startFragment(new RenrenoCrowdFragment(), true);
                break;
            case R.id.vistory:
                startFragment(new VistoryFragment(), false);
                break;
            case R.id.rating:
                startFragment(new RenrenoRaitingsTabsFragment(), true, true);
                break;
            case R.id.feedback:
                startFragment(new FeedbackFragment(), true, true);
                break;
            case R.id.balance:
                startFragment(NavigationBalanceFragment.newInstance(), false, true);
                break;
            case R.id.currency:
                startFragment(new CurrencyFragment(), true, true);
                break;
            case R.id.navigation_info:
                startFragment(new NavigationInfoFragment(), false, true);
                break;
            case R.id.info:
                startFragment(new InfoFragment(), true, true);
                break;
            case R.id.vote:
                startFragment(new VoteTabFragment(), true, true);
                break;
            case R.id.search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.profile:
                startActivity(new Intent(this, EditProfileActivity.class));
                break;
            case R.id.skills:
                startFragment(new SkillsFragment(), false, true);
                break;
            default:
                Toast.makeText(this, "UNDER CONSTRUCTION", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the request code matches but data is null or the code is not OK, the chain falls
        // through to super.onActivityResult; an absent code counts as OK and is consumed.
        if (requestCode == BUY_REQUEST_CODE && data != null
                && data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK) == BILLING_RESPONSE_RESULT_OK) {
            consumePurchase(data.getExtras());
        } else if (requestCode == BUY_PAYSERA_REQUEST_CODE) {
            if (mPurchaseView != null) {
                // Result code and extras are ignored; the view is told the purchase finished
                // without product details.
                mPurchaseView.buyingDone(null, null, null);
            }
        } else if (requestCode == 9875) {
            // result of the Xsolla payment form
            if (data != null) {
                Bundle bundle = data.getExtras();
                // The transaction id also keys the SDK's registered result object, whose string
                // form is sent with the id to the payment log.
                long transactionId = bundle.getLong("payment_result");
                XsollaObject params = XsollaObject.getRegisteredObject(transactionId);
                sendXsollaPaymentStatus(transactionId, params.toString());
                if (mPurchaseView != null) {
                    mPurchaseView.buyingDone(null, null, null);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stores the view for later callbacks, then dispatches: GOOGLE requests a buy intent from the
     * billing service, PAYSERA opens the web payment activity for a result, XSOLLA fetches a token
     * and opens the SDK form.
     */
    public void buy(PaymentType paymentType, Purchase purchase, final IPurchaseView view) {
        mPurchaseView = view;
        switch (paymentType) {
            case GOOGLE:
                try {
                    // Requests a purchase intent for the product code as an in-app item; any
                    // exception from this block is caught below and shown as a toast.
                    Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(), purchase.getCode(), "inapp", null);
                    int responseCode = getResponseCodeFromBundle(buyIntentBundle);
                    if (responseCode == BILLING_RESPONSE_RESULT_OK) {
                        PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                        if (pendingIntent != null) {
                            // The result comes back to onActivityResult under BUY_REQUEST_CODE;
                            // the empty Intent and zero flags add nothing to the sent intent.
                            startIntentSenderForResult(pendingIntent.getIntentSender(), BUY_REQUEST_CODE, new Intent(), 0, 0, 0);
                        }
                    }
                    // item already owned: consume the pending purchases
                    if (responseCode == 7) {
                        // Fetches the owned in-app items and consumes each one, pairing purchase
                        // data and signature by index, so both lists are read as the same length.
                        Bundle resultBundle = mService.getPurchases(3, getPackageName(), "inapp", null);
                        List<String> purchases = resultBundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                        List<String> signatures = resultBundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                        if (purchases != null && signatures != null) {
                            for (int i = 0; i < purchases.size(); i++) {
                                String purchaseData = purchases.get(i);
                                String signature = signatures.get(i);
                                consumePurchase(purchaseData, signature);
                            }
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "Some error happened while purchasing", Toast.LENGTH_SHORT).show();
                    Log.e("BaseBillingActivity", "buy Exception: ", e);
                }
                break;
            case PAYSERA:
                startActivityForResult(PaySeraPurchaseActivity.newIntent(this, purchase.getPrice(), purchase.getCode()), MainActivity.BUY_PAYSERA_REQUEST_CODE);
                break;
            case XSOLLA:
                makeXsollaPayment();
                break;
        }
    }

    /**
     * Normalizes the response code: missing gives OK, an Integer or Long is returned as int (e.g.
     * Long 7 gives 7), and any other type is logged and throws RuntimeException, which buy's catch
     * turns into a toast.
     */
    int getResponseCodeFromBundle(Bundle bundle) {
        Object responseCode = bundle.get(RESPONSE_CODE);
        if (responseCode == null) {
            return BILLING_RESPONSE_RESULT_OK;
        } else if (responseCode instanceof Integer) {
            return ((Integer) responseCode).intValue();
        } else if (responseCode instanceof Long) {
            return (int) ((Long) responseCode).longValue();
        } else {
            Log.e("BaseBillingActivity", "Unexpected type for bundle response code.");
            Log.e("BaseBillingActivity", responseCode.getClass().getName());
            throw new RuntimeException("Unexpected type for bundle response code: " + responseCode.getClass().getName());
        }
    }

    /**
     * Pulls the purchase JSON and its signature from the billing result extras and hands them to
     * the string overload.
     */
    private void consumePurchase(Bundle data) {
        String purchaseData = data.getString("INAPP_PURCHASE_DATA");
        String signature = data.getString("INAPP_DATA_SIGNATURE");
        consumePurchase(purchaseData, signature);
    }

    /**
     * Parses productId and purchaseToken, consumes the token so the item can be bought again, then
     * reports to the purchase view or, with no view, credits the matching Purchase amount via
     * CoinsRequest. Any failure, such as bad JSON, is only printed.
     */
    private void consumePurchase(String purchaseData, String signature) {
        try {
            JSONObject purchaseJson = new JSONObject(purchaseData);
            String code = purchaseJson.getString("productId");
            String purchaseToken = purchaseJson.getString("purchaseToken");
            mService.consumePurchase(3, getPackageName(), purchaseToken);
            if (mPurchaseView != null) {
                mPurchaseView.buyingDone(code, purchaseJson, signature);
            } else {
                Purchase purchase = Purchase.findByCode(code);
                // The raw purchase JSON and signature travel with the amount in the funds request.
                CoinsRequest coinsRequest = new CoinsRequest.Builder("game", 1)
                        .addFunds(purchase.getAmount(), purchaseJson.toString(), signature)
                        .build();
                getSpiceManager().execute(coinsRequest, new SimpleRequestListener<CoinsHistoryListResponse>() {
                    @Override
                    public void onRequestSuccess(CoinsHistoryListResponse response) {
                        // The balance from the server response replaces the shared game balance.
                        GameBalanceValue.getInstance().setBalance(response.getBalance());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a progress dialog and fetches a payment token on a background thread, since execute()
     * blocks, then switches to the UI thread to dismiss the dialog and open the payment form.
     */
    private void makeXsollaPayment() {
        final ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
        progressDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("https://backend.example/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                XsollaApiSet service = retrofit.create(XsollaApiSet.class);
                try {
                    // Synchronous call authorised with the stored user token; body() gives the
                    // parsed token response.
                    final XsollaTokenResponse result = service.getToken(PrefHelper.getToken()).execute().body();
                    // UI work is skipped when the activity is finishing, so the form is not opened
                    // over a closing screen.
                    if (!isFinishing()) {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                // The form's result arrives in onActivityResult's Xsolla branch.
                                XsollaSDK.createPaymentForm(MainActivity.this, result.getToken(), false);
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void sendXsollaPaymentStatus(long transactionId, String params) {
        // Sends the transaction id and parameter string to the server as a PaylogRequest on the
        // spice manager.
        getSpiceManager().execute(new PaylogRequest(transactionId, params), new SimpleRequestListener());
    }

}
