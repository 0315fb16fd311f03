/*
 * Shows a pet in IPetView and saves it. Loading shows either a given Nursling or one fetched by id
 * from a data source that combines the local and remote nursling sources. Saving either starts a
 * video upload job or sends a pet edit request through the SpiceManager passed in.
 */
package com.renreno.presenters.profile;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.renreno.api.request.pet.PetEditRequest;
import com.renreno.models.Nursling;
import com.renreno.models.source.NurslingDataSource;
import com.renreno.models.source.local.NurslingLocalDataSource;
import com.renreno.models.source.remote.NurslingRemoteDataSource;
import com.renreno.views.IPetView;
import com.humanet.humanetcore.api.listeners.SimpleRequestListener;
import com.humanet.humanetcore.jobs.SaveVideoToUploadJob;
import com.humanet.humanetcore.model.VideoInfo;
import com.humanet.humanetcore.presenters.BasePresenter;
import com.octo.android.robospice.SpiceManager;

public class AddPetPresenter extends BasePresenter<IPetView> {

    private final NurslingDataSource mNurslingDataSource =
            new NurslingDataSource(new NurslingLocalDataSource(), new NurslingRemoteDataSource());

    private SpiceManager mSpiceManager;

    public AddPetPresenter(@NonNull IPetView view, SpiceManager spiceManager) {
        super(view);
        mSpiceManager = spiceManager;
    }

    public void load(int nurslingId){
        // Whatever the data source returns, null included, is passed straight to the view.
        Nursling nursling = mNurslingDataSource.getById(nurslingId);
        getView().showPet(nursling);
    }

    public void load(Nursling nursling) {
        getView().showPet(nursling);
    }

    public void save(Nursling nursling, @Nullable VideoInfo videoInfo) {
        uploadAvatarImage(nursling, videoInfo);
    }

    private void uploadAvatarImage(Nursling nursling, VideoInfo videoInfo) {
        // With a video, the pet's id goes into the upload info as both the additional params and
        // the pet id, avatar type 2 is set and the job is started; no edit request is sent in that
        // branch.
        if (null != videoInfo) {
            videoInfo.setAdditionalParams(nursling.getId());
            videoInfo.setPetId(nursling.getId());
            videoInfo.setAvatarType(2);
            new SaveVideoToUploadJob(videoInfo).start();
        } else {
            PetEditRequest petEditRequest = new PetEditRequest(nursling);
            mSpiceManager.execute(petEditRequest, new SimpleRequestListener());
        }
    }
}
