/*
 * Carries one upload's settings, named by their JSON keys for Gson. The pet id is -1 unless
 * setPetId is called.
 */
package com.humanet.humanetcore.model;

import com.google.gson.annotations.SerializedName;
import com.humanet.humanetcore.model.enums.VideoType;

/**
 * A recorded video waiting to be uploaded: the file and what the server is to do with it.
 */
public class VideoInfo {
    @SerializedName("file_path")
    private String mFilePath;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("video_type")
    private String mVideoType;
    @SerializedName("pet_id")
    private int mPetId = -1;
    @SerializedName("avatar_type")
    private int mAvatarType;
    @SerializedName("additional_params")
    private int mAdditionalParams;

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setVideoType(VideoType videoType) {
        // Stores the type's request string rather than the enum, so PET_ALL is saved as "pet_all";
        // a null type throws here.
        mVideoType = videoType.getRequestParam();
    }

    public int getPetId() {
        return mPetId;
    }

    public void setPetId(int petId) {
        mPetId = petId;
    }

    public void setAvatarType(int avatarType) {
        mAvatarType = avatarType;
    }

    public void setAdditionalParams(int additionalParams) {
        mAdditionalParams = additionalParams;
    }
}
