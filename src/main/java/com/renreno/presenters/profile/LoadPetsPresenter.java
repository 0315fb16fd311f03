/*
 * Fetches a user's profile with a SpiceManager request and shows that user's pets in IPetsView.
 * The request is asynchronous: load returns at once, and the view is updated only from the success
 * callback.
 */
package com.renreno.presenters.profile;

import android.support.annotation.NonNull;

import com.renreno.models.RenrenoUserInfo;
import com.renreno.models.Nursling;
import com.renreno.views.IPetsView;
import com.humanet.humanetcore.AppUser;
import com.humanet.humanetcore.api.listeners.SimpleRequestListener;
import com.humanet.humanetcore.api.requests.user.GetUserInfoRequest;
import com.humanet.humanetcore.presenters.BaseSpicePresenter;
import com.octo.android.robospice.SpiceManager;

import java.util.Set;

public class LoadPetsPresenter extends BaseSpicePresenter<IPetsView> {
    private SpiceManager mSpiceManager;
    private Set<Nursling> mNurslings;

    public LoadPetsPresenter(@NonNull SpiceManager spiceManager, @NonNull IPetsView view) {
        super(spiceManager, view);
        mSpiceManager = spiceManager;
    }


    public void load(int viewingId) {
        // 0 means the current user
        GetUserInfoRequest<RenrenoUserInfo> getUserInfoRequest = new GetUserInfoRequest<>(
                viewingId != 0
                        ? viewingId
                        : AppUser.getInstance().getUid());

        mSpiceManager.execute(getUserInfoRequest, new SimpleRequestListener<RenrenoUserInfo>() {
            @Override
            public void onRequestSuccess(RenrenoUserInfo userInfo) {
                // Stored in a field, and each successful load overwrites the previous set.
                mNurslings = userInfo.getNurslings();
                // A profile with a null pet set leaves the view untouched, while an empty set
                // still shows an empty array.
                if (mNurslings != null) {
                    Nursling[] pets = new Nursling[mNurslings.size()];
                    // Copies the set into an array of exactly its size, in the set's iteration
                    // order.
                    mNurslings.toArray(pets);
                    getView().showPetList(pets);
                }
            }
        });
    }
}
