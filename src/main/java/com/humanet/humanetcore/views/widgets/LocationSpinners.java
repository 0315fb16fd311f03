/*
 * Keeps a country spinner and a city spinner in step. Each starts with a hint row at position 0.
 * The country list comes from GetCountryRequest's already loaded result or from a request, and
 * choosing a country refills the cities. select stores the wanted ids so that setCountries can
 * apply them again when the countries arrive later, and the getters treat position 0 as no choice.
 */
package com.humanet.humanetcore.views.widgets;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.humanet.humanetcore.api.listeners.SimpleRequestListener;
import com.humanet.humanetcore.api.requests.database.GetCountryRequest;
import com.humanet.humanetcore.model.Country;
import com.humanet.humanetcore.views.adapters.location.SimpleSpinnerAdapter;
import com.humanet.humanetcore.views.behaviour.SimpleOnItemSelectedListener;
import com.octo.android.robospice.SpiceManager;
import com.renreno.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A country spinner and the spinner of the chosen country's cities, each led by a hint, over the
 * countries that GetCountryRequest loads.
 */
public class LocationSpinners extends SimpleOnItemSelectedListener {
    private final Spinner mCountrySpinner;
    private final Spinner mCitySpinner;
    private final SimpleSpinnerAdapter<Country> mCountries;
    private final SimpleSpinnerAdapter<Country> mCities;
    /**
     * The ids last passed to select, -1 until then.
     */
    private int mCountryId = -1;
    private int mCityId = -1;
    /**
     * Id of the country whose cities the city spinner holds, -1 before any.
     */
    private int mCitiesOf = -1;

    public LocationSpinners(Spinner countrySpinner, Spinner citySpinner, SpiceManager spiceManager) {
        mCountrySpinner = countrySpinner;
        mCitySpinner = citySpinner;
        // mCountrySpinner must be assigned before these calls, because withHint takes its context
        // from it.
        mCountries = hinted(R.string.profile_country, new Country[0]);
        mCities = hinted(R.string.profile_city, new Country[0]);
        countrySpinner.setAdapter(mCountries);
        citySpinner.setAdapter(mCities);
        countrySpinner.setOnItemSelectedListener(this);
        // When a loaded result is already there, it is used at once, without a request.
        if (GetCountryRequest.getLoaded() != null) {
            setCountries(GetCountryRequest.getLoaded());
        } else {
            spiceManager.execute(new GetCountryRequest(), new SimpleRequestListener<Country[]>() {
                @Override
                public void onRequestSuccess(Country[] countries) {
                    setCountries(countries);
                }
            });
        }
    }

    private SimpleSpinnerAdapter<Country> hinted(int hint, Country[] items) {
        SimpleSpinnerAdapter<Country> adapter = new SimpleSpinnerAdapter<>(withHint(hint, items));
        adapter.setHasHintItem(true);
        return adapter;
    }

    private List<Country> withHint(int hint, Country[] items) {
        List<Country> list = new ArrayList<>();
        // Hint row with id -1 at position 0; the loops start at 1 and the getters need a position
        // above 0, so both skip it.
        list.add(new Country(-1, mCountrySpinner.getContext().getString(hint)));
        list.addAll(Arrays.asList(items));
        return list;
    }

    private void setCountries(Country[] countries) {
        mCountries.set(withHint(R.string.profile_country, countries));
        // Applies the ids given to select before the countries arrived.
        select(mCountryId, mCityId);
    }

    /**
     * Selects the country and the city with these ids, now or once the countries are loaded.
     */
    public void select(int countryId, int cityId) {
        mCountryId = countryId;
        mCityId = cityId;
        for (int i = 1; i < mCountries.getCount(); i++) {
            if (mCountries.getItem(i).getId() == countryId) {
                mCountrySpinner.setSelection(i);
                // showCities puts the city spinner back on its hint, so if no city has cityId,
                // none is chosen.
                showCities(mCountries.getItem(i));
                for (int j = 1; j < mCities.getCount(); j++) {
                    if (mCities.getItem(j).getId() == cityId) {
                        mCitySpinner.setSelection(j);
                    }
                }
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Skips the rebuild when the row id equals mCitiesOf, the id of the country whose cities
        // are shown, which keeps a city already chosen there.
        if (id != mCitiesOf) {
            showCities(mCountries.getItem(position));
        }
    }

    private void showCities(Country country) {
        mCitiesOf = country.getId();
        mCities.set(withHint(R.string.profile_city, country.getCities()));
        // Back to the hint so that no city of the previous country stays chosen.
        mCitySpinner.setSelection(0);
    }

    /**
     * The chosen country, or null while the hint is chosen.
     */
    public Country getCountry() {
        int position = mCountrySpinner.getSelectedItemPosition();
        // Position 0 is the hint and -1 means nothing is selected; both give null.
        return position > 0 ? mCountries.getItem(position) : null;
    }

    public Country getCity() {
        int position = mCitySpinner.getSelectedItemPosition();
        return position > 0 ? mCities.getItem(position) : null;
    }
}
