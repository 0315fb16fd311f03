/*
 * Provides a scrollable skills search form with two spinners (working experience and education
 * level), a specialization text field, and a skill subgroup autocomplete whose loader also drives
 * a competencies spinner. grabSearchInfo adds only the criteria the user actually set, treating
 * spinner position 0 and non-positive loader ids as unset. onItemSelected also copies spinner
 * choices into a Skill object.
 */
package com.renreno.widgets.profile.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.renreno.R;
import com.renreno.loadres.SkillSubGroupDataLoader;
import com.renreno.models.Skill;
import com.renreno.models.WorkingExperience;
import com.renreno.widgets.profile.CompetenciesSpinnerView;
import com.renreno.widgets.profile.SkillSubGroupAutocompleteView;
import com.humanet.humanetcore.api.ArgsMap;
import com.humanet.humanetcore.model.enums.selectable.Education;
import com.humanet.humanetcore.views.adapters.location.SimpleSpinnerAdapter;
import com.humanet.humanetcore.views.behaviour.IGrabSearchInfo;
import com.octo.android.robospice.SpiceManager;

public class SearchSkillLayout extends ScrollView implements IGrabSearchInfo, AdapterView.OnItemSelectedListener {

	private Spinner mWorkingYearsSpinner;
	private Spinner mEducationSpinner;
	private Spinner mCompetenciesSpinner;
	private EditText mSpecializationEditText;

	private Skill mSkill;

	private SkillSubGroupDataLoader mSkillSubGroupDataLoader;

	/**
	 * Inflates nothing and leaves every field unset, so grabSearchInfo needs the two-argument
	 * constructor.
	 */
	public SearchSkillLayout(Context context) {
		super(context);
	}

	public SearchSkillLayout(Context context, SpiceManager spiceManager) {
		super(context);
		inflate(context, R.layout.layout_search_skill, this);

		mSkill = new Skill();
		mSpecializationEditText = (EditText) findViewById(R.id.specialization);
		mWorkingYearsSpinner = (Spinner) findViewById(R.id.sp_working_years);
		SimpleSpinnerAdapter experienceAdapter = new SimpleSpinnerAdapter<>(WorkingExperience.getInstance().values());
		experienceAdapter.setItemColor(getResources().getColor(R.color.spinnerItemColor));
		// Position 0 is the hint entry, so both grabSearchInfo and onItemSelected ignore it.
		experienceAdapter.setHasHintItem(true);
		mWorkingYearsSpinner.setAdapter(experienceAdapter);
		mWorkingYearsSpinner.setOnItemSelectedListener(this);
		mEducationSpinner = (Spinner) findViewById(R.id.sp_education_level);
		SimpleSpinnerAdapter educationAdapter = new SimpleSpinnerAdapter<>(Education.values());
		educationAdapter.setItemColor(getResources().getColor(R.color.spinnerItemColor));
		educationAdapter.setHasHintItem(true);
		mEducationSpinner.setAdapter(educationAdapter);
		mEducationSpinner.setOnItemSelectedListener(this);

		// Links the subgroup autocomplete to the competencies spinner. Its selected ids are read
		// back in grabSearchInfo.
		mSkillSubGroupDataLoader = new SkillSubGroupDataLoader(getContext(), spiceManager,
				(SkillSubGroupAutocompleteView) findViewById(R.id.sp_skill_subgroup),
				(CompetenciesSpinnerView) findViewById(R.id.sp_competencies),
				-1);
	}

	@Override
	public void grabSearchInfo(ArgsMap outState) {
		// Only positive ids are sent, so both 0 and -1 mean nothing chosen.
		if (mSkillSubGroupDataLoader.getSelectedSkillSubGroupId() > 0) {
			outState.put("skill_subgroup", mSkillSubGroupDataLoader.getSelectedSkillSubGroupId());
		}
		if (mSkillSubGroupDataLoader.getSelectedCompetenceId() > 0) {
			outState.put("skill", mSkillSubGroupDataLoader.getSelectedCompetenceId());
		}
		if (!TextUtils.isEmpty(mSpecializationEditText.getText().toString())) {
			outState.put("specialization", mSpecializationEditText.getText().toString());
		}
		// Position 0 is skipped. Otherwise the adapter's id for the selected position is sent as
		// "degree".
		if (mEducationSpinner.getSelectedItemPosition() != 0) {
			outState.put("degree", mEducationSpinner.getSelectedItemId());
		}
		if (mWorkingYearsSpinner.getSelectedItemPosition() != 0) {
			outState.put("experience", mWorkingYearsSpinner.getSelectedItemId());
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The spinner position indexes the same values() list the adapter was built from, skipping
		// position 0. Education stores the item's id; experience stores the item's value.
		switch (parent.getId()) {
			case R.id.sp_education_level:
				if (position > 0) {
					mSkill.setLevel(Education.values().get(position).getId());
				}
				break;
			case R.id.sp_working_years:
				if (position > 0) {
					mSkill.setExperience(WorkingExperience.getInstance().values().get(position).getValue());
				}
				break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
