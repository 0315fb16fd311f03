/*
 * Posts the rating type with the user's token to rating.list. The raw JSON array that comes back
 * is turned into whatever result class the caller passed, such as an array of row objects.
 */
package com.humanet.humanetcore.api.requests;

import com.google.gson.Gson;
import com.humanet.humanetcore.App;
import com.humanet.humanetcore.api.ArgsMap;
import com.humanet.humanetcore.api.sets.UserApiSet;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

/**
 * Loads a rating of the given type, best first, as rows of the given array type.
 */
public class RatingRequest<T> extends RetrofitSpiceRequest<T, UserApiSet> {
    public static final String TYPE = "type";

    private final String mRatingType;

    public RatingRequest(Class<T> resultType, String ratingType) {
        super(resultType, UserApiSet.class);
        mRatingType = ratingType;
    }

    @Override
    public T loadDataFromNetwork() throws Exception {
        ArgsMap args = new ArgsMap();
        args.put(TYPE, mRatingType);
        // getRating returns an untyped JsonArray, so Gson converts it here into getResultType. The
        // caller's class must match the shape of the rows.
        return new Gson().fromJson(getService().getRating(App.API_APP_NAME, args), getResultType());
    }
}
