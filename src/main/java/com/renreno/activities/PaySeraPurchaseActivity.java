/*
 * Runs a web payment page in a WebView and turns the page's redirect to an app-scheme callback URL
 * into an activity result. newIntent packs the amount and product code, and onCreate loads the
 * page with that amount and the stored auth token. The WebView client watches each navigation for
 * the callback URL, reads a JSON status from its query, sets RESULT_OK with the code on success or
 * toasts the error message, and then finishes.
 */
package com.renreno.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.humanet.humanetcore.utils.PrefHelper;

public class PaySeraPurchaseActivity extends Activity {

    /**
     * MainActivity starts this intent for a result with the purchase price and product code.
     */
    public static Intent newIntent(Context context, int amount, String code) {
        Intent intent = new Intent(context, PaySeraPurchaseActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("code", code);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl("https://backend.example/paysera/?amount=" + getIntent().getIntExtra("amount", 0) + "&auth_token=" + PrefHelper.getToken());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private class WebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL containing the callback marker closes the activity whether payment succeeded
            // or not; other URLs load normally because false is returned.
            if (url != null && url.contains("thehumanet://clickandgain")) {
                Uri uri = Uri.parse(url);
                String status = uri.getQueryParameter("status");
                // The status query parameter holds a JSON object such as {"status":"ok"}, or one
                // carrying an "err" message.
                JsonObject json = new JsonParser().parse(status).getAsJsonObject();
                if (json.get("status").getAsString().equals("ok")) {
                    Intent result = new Intent();
                    result.putExtra("code", getIntent().getStringExtra("code"));
                    setResult(Activity.RESULT_OK, result);
                } else {
                    String error = json.get("err").getAsString();
                    Toast.makeText(PaySeraPurchaseActivity.this, error, Toast.LENGTH_SHORT).show();
                }
                finish();
            }
            return false;
        }
    }

    private class WebChromeClient extends android.webkit.WebChromeClient {

    }
}
