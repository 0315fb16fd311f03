package com.humanet.humanetcore.api.requests.database;

import com.humanet.humanetcore.App;
import com.humanet.humanetcore.api.ArgsMap;
import com.humanet.humanetcore.api.sets.UserApiSet;
import com.humanet.humanetcore.model.Country;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

/**
 * Loads the countries with their cities and keeps them for the forms that offer them.
 */
public class GetCountryRequest extends RetrofitSpiceRequest<Country[], UserApiSet> {
    private static Country[] sCountries;

    public GetCountryRequest() {
        super(Country[].class, UserApiSet.class);
    }

    /**
     * The countries of the last load, or null before one.
     */
    public static Country[] getLoaded() {
        return sCountries;
    }

    @Override
    public Country[] loadDataFromNetwork() throws Exception {
        sCountries = getService().getCountries(App.API_APP_NAME, new ArgsMap(false));
        return sCountries;
    }
}
