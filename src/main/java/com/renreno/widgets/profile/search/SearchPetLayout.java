/*
 * Provides a scrollable pet search form with a nickname field, a breed autocomplete, a birth date
 * picker and three two-state switches: gender, readiness for children and vaccination. Each switch
 * can be toggled directly or set by tapping one of its two labels. Both paths end in an invalidate
 * method that stores the value in a Nursling and updates the switch. The birth date is kept in the
 * Nursling as seconds. It is converted to milliseconds when the picker opens and when the date is
 * displayed. grabSearchInfo writes the chosen criteria into an ArgsMap.
 */
package com.renreno.widgets.profile.search;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renreno.R;
import com.renreno.loadres.BreedDataLoader;
import com.renreno.models.Nursling;
import com.renreno.widgets.profile.BreedAutocompleteView;
import com.humanet.humanetcore.api.ArgsMap;
import com.humanet.humanetcore.fragments.profile.ProfilePrivateInfoFragment;
import com.humanet.humanetcore.views.behaviour.IGrabSearchInfo;
import com.humanet.humanetcore.views.widgets.switch_button.SwitchButton;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SearchPetLayout extends ScrollView implements IGrabSearchInfo, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * grabSearchInfo treats a selected breed id of -1 as no breed chosen and then omits "kind".
	 */
	private BreedDataLoader mBreedDataLoader;

	private EditText mNicknameEditText;

	private SwitchButton mGenderSwitch;
	private SwitchButton mReadyForChildrenSwitch;
	private SwitchButton mVaccinationSwitch;

	/**
	 * Holds the picked gender, readiness, vaccination and birth date (in seconds). grabSearchInfo
	 * reads only the birth date from it; the other three come from the switches.
	 */
	private Nursling mNursling;

	public SearchPetLayout(Context context) {
		super(context);
		inflate(context, R.layout.layout_search_pet, this);

		// Must exist before any listener is attached, because the click and date handlers read and
		// write its birth date.
		mNursling = new Nursling();
		mNicknameEditText = (EditText) findViewById(R.id.field_first_name);
		mBreedDataLoader = new BreedDataLoader(context, (BreedAutocompleteView) findViewById(R.id.sp_breed), -1);
		TextView txtBirth = (TextView) findViewById(R.id.txt_birth_field);
		txtBirth.setOnClickListener(this);

		mGenderSwitch = (SwitchButton) findViewById(R.id.gender);
		mGenderSwitch.setOnCheckedChangeListener(this);
		findViewById(R.id.male).setOnClickListener(this);
		findViewById(R.id.female).setOnClickListener(this);

		mReadyForChildrenSwitch = (SwitchButton) findViewById(R.id.reproduction);
		mReadyForChildrenSwitch.setOnCheckedChangeListener(this);
		findViewById(R.id.ready_for_child).setOnClickListener(this);
		findViewById(R.id.not_ready_for_child).setOnClickListener(this);

		mVaccinationSwitch = (SwitchButton) findViewById(R.id.vaccination);
		mVaccinationSwitch.setOnCheckedChangeListener(this);
		findViewById(R.id.vaccinated).setOnClickListener(this);
		findViewById(R.id.not_vaccinated).setOnClickListener(this);
	}

	// gender: 0 is male, 1 is female; the switch is checked for female
	private void invalidateGender(int gender) {
		mNursling.setGender(gender);
		// The listener is detached so that setChecked does not fire onCheckedChanged and call back
		// into this method. For example, tapping the female label calls invalidateGender(1), which
		// stores 1 and checks the switch silently.
		mGenderSwitch.setOnCheckedChangeListener(null);
		mGenderSwitch.setChecked(gender == 1);
		mGenderSwitch.setOnCheckedChangeListener(this);
	}

	/**
	 * Same pattern as invalidateGender: store the value, then update the switch with its listener
	 * detached.
	 */
	private void invalidateReproduction(boolean childReady) {
		mNursling.setChildReady(childReady);
		mReadyForChildrenSwitch.setOnCheckedChangeListener(null);
		mReadyForChildrenSwitch.setChecked(childReady);
		mReadyForChildrenSwitch.setOnCheckedChangeListener(this);
	}

	/**
	 * Same pattern as invalidateGender: store the value, then update the switch with its listener
	 * detached.
	 */
	private void invalidateVaccination(boolean vaccinated) {
		mNursling.setVaccination(vaccinated);
		mVaccinationSwitch.setOnCheckedChangeListener(null);
		mVaccinationSwitch.setChecked(vaccinated);
		mVaccinationSwitch.setOnCheckedChangeListener(this);
	}

	/**
	 * Nickname and breed are added only when set. Birth date, gender, vaccination and readiness
	 * are always written, the last three as the switches' booleans.
	 */
	@Override
	public void grabSearchInfo(ArgsMap outState) {
		if (!TextUtils.isEmpty(mNicknameEditText.getText().toString())) {
			outState.put("nickname", mNicknameEditText.getText().toString());
		}
		if (mBreedDataLoader.getSelectedBreedId() != -1) {
			outState.put("kind", mBreedDataLoader.getSelectedBreedId());
		}
		outState.put("birth_date", mNursling.getBirthDate());
		// Sent as a boolean that is true for female, not as the 0/1 int stored in the Nursling.
		outState.put("gender", mGenderSwitch.isChecked());
		outState.put("vaccination", mVaccinationSwitch.isChecked());
		outState.put("ready_for_children", mReadyForChildrenSwitch.isChecked());
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Runs when the user toggles a switch directly. Checked maps to female (1) for gender, and
		// to true for the other two switches.
		switch (buttonView.getId()) {
			case R.id.gender:
				invalidateGender(isChecked ? 1 : 0);
				break;
			case R.id.vaccination:
				invalidateVaccination(isChecked);
				break;
			case R.id.reproduction:
				invalidateReproduction(isChecked);
				break;
		}

	}

	@Override
	public void onClick(View v) {
		// Label taps pick a fixed value. For example, not_vaccinated always calls
		// invalidateVaccination(false), whatever the switch currently shows.
		switch (v.getId()) {
			case R.id.male:
				invalidateGender(0);
				break;
			case R.id.female:
				invalidateGender(1);
				break;
			case R.id.ready_for_child:
				invalidateReproduction(true);
				break;
			case R.id.not_ready_for_child:
				invalidateReproduction(false);
				break;
			case R.id.vaccinated:
				invalidateVaccination(true);
				break;
			case R.id.not_vaccinated:
				invalidateVaccination(false);
				break;
			case R.id.txt_birth_field:
				Calendar calendar = Calendar.getInstance(Locale.getDefault());
				// The stored seconds are scaled back to milliseconds. The long literal makes the
				// multiplication use long arithmetic.
				calendar.setTimeInMillis(mNursling.getBirthDate() * 1000L);
				DatePickerDialog datePickerDialog;
				// From KitKat onward the dialog is built with R.style.DialogTheme; older versions
				// use the default theme.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					datePickerDialog = new DatePickerDialog(getContext(), R.style.DialogTheme, mOnDateChangeListener,
							calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
							calendar.get(Calendar.DAY_OF_MONTH));
				} else {
					datePickerDialog = new DatePickerDialog(getContext(), mOnDateChangeListener,
							calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
							calendar.get(Calendar.DAY_OF_MONTH));
				}
				datePickerDialog.show();
				break;
		}
	}

	/**
	 * Calendar.set changes only the year, month and day, so the current time of day stays in the
	 * value. Dividing by 1000 truncates to whole seconds, for example 1,500,000,000,123 ms becomes
	 * 1,500,000,000 s.
	 */
	private DatePickerDialog.OnDateSetListener mOnDateChangeListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			Calendar date = Calendar.getInstance(Locale.getDefault());
			date.set(year, monthOfYear, dayOfMonth);
			mNursling.setBirthDate(date.getTimeInMillis() / 1000);
			displayDate();
		}
	};

	/**
	 * Converts the stored seconds back to milliseconds and formats them with the shared
	 * DATE_FORMAT. It also switches the text to the normal item colour.
	 */
	private void displayDate() {
		TextView txtBirth = (TextView) findViewById(R.id.txt_birth_field);
		txtBirth.setText(ProfilePrivateInfoFragment.DATE_FORMAT.format(new Date(mNursling.getBirthDate() * 1000L)));
		txtBirth.setTextColor(getResources().getColor(R.color.spinnerItemColor));
	}
}
