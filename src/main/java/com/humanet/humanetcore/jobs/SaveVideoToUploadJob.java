/*
 * Serializes the whole video to JSON in one "video" column and inserts it as a row of the upload
 * table. It then starts AppService to work through that table. The work runs on the caller's
 * thread, and each call to start adds another row.
 */
package com.humanet.humanetcore.jobs;

import android.content.ContentValues;
import android.content.Intent;

import com.google.gson.Gson;
import com.humanet.humanetcore.App;
import com.humanet.humanetcore.db.ContentDescriptor;
import com.humanet.humanetcore.model.VideoInfo;
import com.renreno.service.AppService;

/**
 * Puts a video in the upload queue and starts the service that uploads the queue.
 */
public class SaveVideoToUploadJob {
    private final VideoInfo mVideoInfo;

    public SaveVideoToUploadJob(VideoInfo videoInfo) {
        mVideoInfo = videoInfo;
    }

    public void start() {
        ContentValues values = new ContentValues();
        values.put("video", new Gson().toJson(mVideoInfo));
        App.getInstance().getContentResolver().insert(ContentDescriptor.VideoUpload.URI, values);
        App.getInstance().startService(new Intent(App.getInstance(), AppService.class));
    }
}
