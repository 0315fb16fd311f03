/*
 * Inflates the profile search form into itself and builds LocationSpinners over its country and
 * city spinners, plus a language spinner led by a hint row. grabSearchInfo copies each filled
 * field into the search arguments: the trimmed names and craft, the ids of the chosen country and
 * city, and the chosen language's request parameter. Empty fields and hint rows add nothing.
 */
package com.humanet.humanetcore.views.widgets.search;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.humanet.humanetcore.api.ArgsMap;
import com.humanet.humanetcore.model.ILocationModel;
import com.humanet.humanetcore.model.enums.Language;
import com.humanet.humanetcore.model.enums.selectable.BaseSelectable;
import com.humanet.humanetcore.views.adapters.location.SimpleSpinnerAdapter;
import com.humanet.humanetcore.views.behaviour.IGrabSearchInfo;
import com.humanet.humanetcore.views.widgets.LocationSpinners;
import com.octo.android.robospice.SpiceManager;
import com.renreno.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The profile criteria: name, craft, country, city and language.
 */
public class SearchProfileLayout extends LinearLayout implements IGrabSearchInfo {
    private final LocationSpinners mLocation;
    private final Spinner mLanguageSpinner;

    public SearchProfileLayout(Context context, SpiceManager spiceManager) {
        super(context);
        setOrientation(VERTICAL);
        // Inflating into this must come before the findViewById calls below, which look up ids in
        // the inflated layout.
        inflate(context, R.layout.layout_search_profile, this);
        mLocation = new LocationSpinners((Spinner) findViewById(R.id.sp_country), (Spinner) findViewById(R.id.sp_city), spiceManager);
        List<ILocationModel> languages = new ArrayList<>();
        // Hint row at position 0; every later row is a Language value.
        languages.add(new BaseSelectable(null, -1, context.getString(R.string.profile_language)));
        languages.addAll(Arrays.asList(Language.values()));
        SimpleSpinnerAdapter<ILocationModel> adapter = new SimpleSpinnerAdapter<>(languages);
        adapter.setHasHintItem(true);
        mLanguageSpinner = (Spinner) findViewById(R.id.sp_lang);
        mLanguageSpinner.setAdapter(adapter);
    }

    @Override
    public void grabSearchInfo(ArgsMap outState) {
        putText(outState, "first_name", R.id.first_name);
        putText(outState, "last_name", R.id.last_name);
        putText(outState, "craft", R.id.craft);
        if (mLocation.getCountry() != null) {
            outState.put("id_country", mLocation.getCountry().getId());
        }
        if (mLocation.getCity() != null) {
            outState.put("id_city", mLocation.getCity().getId());
        }
        // Above 0 skips the hint, which is also why the cast to Language holds.
        if (mLanguageSpinner.getSelectedItemPosition() > 0) {
            outState.put("lang", ((Language) mLanguageSpinner.getSelectedItem()).getRequestParam());
        }
    }

    private void putText(ArgsMap outState, String key, int editTextId) {
        // Trimmed, so "  Ann " is sent as "Ann" and spaces alone send nothing.
        String text = ((EditText) findViewById(editTextId)).getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            outState.put(key, text);
        }
    }
}
