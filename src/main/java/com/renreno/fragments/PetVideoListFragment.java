/*
 * Lists a pet's videos by their description texts. Builder puts the arguments in a Bundle.
 * onViewCreated reads the category and the nursling, user and reply ids from it, requests the
 * videos with them and adds each answer to the list. addVideos keeps every video received and
 * rebuilds all rows from them, and getLastVideoId reports the last one kept.
 */
package com.renreno.fragments;

import android.os.Bundle;
import android.view.View;

import com.humanet.humanetcore.App;
import com.humanet.humanetcore.api.ArgsMap;
import com.humanet.humanetcore.api.listeners.SimpleRequestListener;
import com.humanet.humanetcore.api.sets.UserApiSet;
import com.humanet.humanetcore.fragments.base.BaseListFragment;
import com.humanet.humanetcore.model.Category;
import com.humanet.humanetcore.model.Video;
import com.humanet.humanetcore.model.enums.VideoType;
import com.humanet.humanetcore.views.IVideoListView;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.renreno.models.Nursling;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A pet's videos of one category, by their descriptions.
 */
public class PetVideoListFragment extends BaseListFragment implements IVideoListView {
    private final List<Video> mVideos = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ArgsMap args = new ArgsMap();
        // The category is required: without setCategoryType, the cast gives null and getParams
        // throws.
        args.putAll(((Category) getArguments().getSerializable("category")).getParams());
        // Bundle.getInt gives 0 for an absent key, so an id not set on the builder is sent as 0.
        args.put("pet_id", getArguments().getInt("nursling_id"));
        args.put("user_id", getArguments().getInt("user_id"));
        args.put("reply_id", getArguments().getInt("reply_id"));
        // The request runs on RoboSpice's background thread, and success arrives on the main
        // thread.
        getSpiceManager().execute(new RetrofitSpiceRequest<Video[], UserApiSet>(Video[].class, UserApiSet.class) {
            @Override
            public Video[] loadDataFromNetwork() throws Exception {
                return getService().getVideos(App.API_APP_NAME, args);
            }
        }, new SimpleRequestListener<Video[]>() {
            @Override
            public void onRequestSuccess(Video[] videos) {
                addVideos(Arrays.asList(videos));
            }
        });
    }

    @Override
    public void addVideos(List<Video> videos) {
        // Videos accumulate and all rows are rebuilt on each call, so the list shows every video
        // so far in arrival order.
        mVideos.addAll(videos);
        List<String> rows = new ArrayList<>();
        for (Video video : mVideos) {
            rows.add(video.getDescription());
        }
        setItems(rows);
    }

    @Override
    public long getLastVideoId() {
        // 0 while empty, otherwise the id of the last video added.
        return mVideos.isEmpty() ? 0 : mVideos.get(mVideos.size() - 1).getId();
    }

    @Override
    public String getTitle() {
        // Null when the builder was given no title.
        return getArguments().getString("title");
    }

    /**
     * Collects the fragment's arguments: the setters return the builder so calls can chain, and
     * build hands the Bundle to a new fragment.
     */
    public static class Builder {
        private final Bundle mArgs = new Bundle();

        public Builder(VideoType videoType) {
            // The video type is stored as its request parameter string.
            mArgs.putString("video_type", videoType.getRequestParam());
        }

        public Builder setTitle(String title) {
            mArgs.putString("title", title);
            return this;
        }

        public Builder setCategoryType(Category category) {
            mArgs.putSerializable("category", category);
            return this;
        }

        public Builder setReplyId(int replyId) {
            mArgs.putInt("reply_id", replyId);
            return this;
        }

        public Builder setCurrentPosition(int currentPosition) {
            mArgs.putInt("current_position", currentPosition);
            return this;
        }

        public Builder setNursling(Nursling nursling) {
            mArgs.putSerializable("nursling", nursling);
            return this;
        }

        public Builder setNurslingId(int nurslingId) {
            mArgs.putInt("nursling_id", nurslingId);
            return this;
        }

        public Builder setUserId(int userId) {
            mArgs.putInt("user_id", userId);
            return this;
        }

        public PetVideoListFragment build() {
            PetVideoListFragment fragment = new PetVideoListFragment();
            fragment.setArguments(mArgs);
            return fragment;
        }
    }
}
