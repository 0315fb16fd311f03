/*
 * Sends the pet, serialised with Gson and joined by the stored auth token, to the edit endpoint,
 * and returns the pet the server sends back.
 */
package com.renreno.api.request.pet;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.humanet.humanetcore.App;
import com.humanet.humanetcore.utils.PrefHelper;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.renreno.models.Nursling;
import com.renreno.models.UserApiSet;

/**
 * Creates the pet (id -1) or updates it; the server answers with the stored pet.
 */
public class PetEditRequest extends RetrofitSpiceRequest<Nursling, UserApiSet> {
    private final Nursling mNursling;

    public PetEditRequest(Nursling nursling) {
        super(Nursling.class, UserApiSet.class);
        mNursling = nursling;
    }

    @Override
    public Nursling loadDataFromNetwork() throws Exception {
        // Turned into a JsonObject so that the token can sit beside the pet's own fields;
        // addProperty replaces a field of the same name.
        JsonObject pet = new Gson().toJsonTree(mNursling).getAsJsonObject();
        pet.addProperty("auth_token", PrefHelper.getToken());
        return getService().editPet(App.API_APP_NAME, pet);
    }
}
