package com.humanet.humanetcore.views;

import com.humanet.humanetcore.model.Video;

import java.util.List;

public interface IVideoListView extends BaseView {
    void addVideos(List<Video> videos);

    /**
     * The id of the last video shown, from which the next page is loaded.
     */
    long getLastVideoId();
}
