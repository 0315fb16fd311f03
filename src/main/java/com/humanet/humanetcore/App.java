/*
 * Sets up process-wide state on start: keeps itself as the shared instance, initialises the image
 * loader with default settings and registers the connectivity receiver. SERVER_URL and
 * API_APP_NAME join into each call path, as in SERVER_URL/renreno/user.auth.
 */
package com.humanet.humanetcore;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.renreno.receivers.InternetReceiver;

public class App extends Application {
    public static final String COINS_CODE = "coins";
    public static final String SERVER_URL = "https://backend.example";
    /**
     * First path segment of every call: SERVER_URL/API_APP_NAME/method.
     */
    public static final String API_APP_NAME = "renreno";

    private static App sInstance;

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup, since getInstance returns null until here. AppUser and
        // DBHelper rebuild their cached state whenever this instance changes.
        sInstance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Android 7 and later deliver this broadcast only to receivers registered at run time
        registerReceiver(new InternetReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
