package com.humanet.humanetcore.api.listeners;

import android.util.Log;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Logs a failure and ignores the result; override what the caller needs.
 */
public class SimpleRequestListener<T> implements RequestListener<T> {
    @Override
    public void onRequestFailure(SpiceException spiceException) {
        Log.e("SimpleRequestListener", "request failed", spiceException);
    }

    @Override
    public void onRequestSuccess(T result) {
    }
}
