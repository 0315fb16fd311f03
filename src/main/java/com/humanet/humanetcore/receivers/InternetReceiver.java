/*
 * Listens for broadcasts and checks the active network on each one.
 */
package com.humanet.humanetcore.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renreno.service.AppService;

/**
 * When the network comes back, starts the upload of what is queued.
 */
public class InternetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, so nothing starts; a network
        // that exists but is not yet connected is skipped too.
        if (network != null && network.isConnected()) {
            context.startService(new Intent(context, AppService.class));
        }
    }
}
