/*
 * Reads each row of the upload queue, turns its stored JSON into request arguments, adds the file
 * as Base64 text and posts it through the Retrofit UserApiSet. Each start command runs one pass on
 * its own thread and then ends that start.
 */
package com.humanet.humanetcore.service;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.humanet.humanetcore.App;
import com.humanet.humanetcore.api.ArgsMap;
import com.humanet.humanetcore.api.sets.UserApiSet;
import com.humanet.humanetcore.db.ContentDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import retrofit.RestAdapter;

/**
 * Uploads the queued videos in turn, each removed from the queue once the server has it; what
 * fails stays queued for the next start.
 */
public class AppService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // The network and file work runs off the main thread, where onStartCommand is called.
        new Thread(new Runnable() {
            @Override
            public void run() {
                uploadQueue();
                // stopSelf(startId) stops the service only if no later start has arrived, so a
                // newer pass keeps it running.
                stopSelf(startId);
            }
        }).start();
        // If the process is killed, the service is not restarted; unsent rows wait for a later
        // start.
        return START_NOT_STICKY;
    }

    /**
     * Being synchronized, passes from overlapping starts run one after another, so the second pass
     * queries only after the first has deleted what it sent.
     */
    private synchronized void uploadQueue() {
        UserApiSet api = new RestAdapter.Builder().setEndpoint(App.SERVER_URL).build().create(UserApiSet.class);
        Cursor cursor = getContentResolver().query(ContentDescriptor.VideoUpload.URI, null, null, null, null);
        while (cursor.moveToNext()) {
            try {
                JsonObject video = new JsonParser().parse(cursor.getString(cursor.getColumnIndex("video"))).getAsJsonObject();
                ArgsMap args = new ArgsMap();
                for (Map.Entry<String, JsonElement> field : video.entrySet()) {
                    args.put(field.getKey(), field.getValue());
                }
                // NO_WRAP keeps the Base64 text on one line; the whole file is held in memory.
                args.put("file", Base64.encodeToString(read(video.get("file_path").getAsString()), Base64.NO_WRAP));
                api.uploadVideo(App.API_APP_NAME, args);
                getContentResolver().delete(ContentDescriptor.VideoUpload.URI, "_id=?",
                        new String[]{cursor.getString(cursor.getColumnIndex("_id"))});
            } catch (Exception e) {
                Log.e("AppService", "upload failed, kept queued", e);
            }
        }
        cursor.close();
    }

    private static byte[] read(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of file, which ends the loop; each pass appends only the n
            // bytes read.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
