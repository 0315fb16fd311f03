/*
 * Declares a pet screen activity that implements the click, video list, video cache and pet view
 * contracts. Every callback body is empty, and getLastVideoId and getScreenId both return 0.
 */
package com.renreno.activities;

import android.view.View;

import com.renreno.models.Nursling;
import com.renreno.views.IPetView;
import com.humanet.humanetcore.activities.base.BaseActivity;
import com.humanet.humanetcore.model.Video;
import com.humanet.humanetcore.views.IVideoCacheView;
import com.humanet.humanetcore.views.IVideoListView;

import java.util.List;

public class PetFlowActivity extends BaseActivity implements View.OnClickListener, IVideoListView,
        IVideoCacheView, IPetView {
    @Override
    public void addVideos(List<Video> videos) {

    }

    @Override
    public long getLastVideoId() {
        return 0;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showPet(Nursling nursling) {

    }

    @Override
    public void publishCachingProgress(float progress) {

    }

    @Override
    public void publishCachingComplete(boolean success) {

    }

    @Override
    public long getScreenId() {
        return 0;
    }
}
