package com.humanet.humanetcore.api;

import com.humanet.humanetcore.App;
import com.octo.android.robospice.retrofit.RetrofitGsonSpiceService;

/**
 * Runs the API requests of every screen.
 */
public class NetworkService extends RetrofitGsonSpiceService {
    @Override
    protected String getServerUrl() {
        return App.SERVER_URL;
    }
}
