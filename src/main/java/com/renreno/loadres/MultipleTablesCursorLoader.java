/*
 * Declares a Cursor loader that runs its load off the main thread through the platform
 * AsyncTaskLoader. It keeps the context and any URIs it was given. The varargs constructor first
 * chains to the context-only one, then stores the URIs.
 */
package com.renreno.loadres;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.net.URI;

public class MultipleTablesCursorLoader extends AsyncTaskLoader<Cursor> {

    private Context mContext;
    private URI[] mURIs;

    public MultipleTablesCursorLoader(Context context, URI... uris) {
        // Chaining first runs the base loader setup and sets mContext. mURIs stays null when the
        // context-only constructor is used.
        this(context);
        mURIs = uris;
    }

    public MultipleTablesCursorLoader(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public Cursor loadInBackground() {
        Log.i("MulTabCursorLoader", "loadInBackground");
        return null;
    }
}
