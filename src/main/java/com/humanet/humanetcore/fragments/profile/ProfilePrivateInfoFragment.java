/*
 * Fills the form from getEditedUser when its view is made, and writes the same UserInfo object
 * back in place when Next passes. The birth date is kept in mBirthSeconds as epoch seconds; it is
 * set from the user or the date picker and shown through DATE_FORMAT. next checks the required
 * fields in a fixed order and stops at the first missing one. On success it hands the user to the
 * host activity, which must implement OnFillMainProfileListener.
 */
package com.humanet.humanetcore.fragments.profile;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.humanet.humanetcore.model.UserInfo;
import com.humanet.humanetcore.model.enums.Language;
import com.humanet.humanetcore.views.adapters.location.SimpleSpinnerAdapter;
import com.humanet.humanetcore.views.widgets.LocationSpinners;
import com.renreno.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The private info form: name, birth date, country, city and language, all required. Next hands
 * the filled profile to the activity.
 */
public class ProfilePrivateInfoFragment extends BaseProfileFragment implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener {
    /**
     * Formats as day.month.year, such as "01.01.2000". One static instance is shared by all uses
     * of the class, with the device locale taken when the class loads.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

    private UserInfo mUser;
    private EditText mFirstName;
    private EditText mLastName;
    private TextView mBirthDate;
    private Spinner mLanguageSpinner;
    private LocationSpinners mLocation;
    /**
     * Epoch seconds; a value of zero or less means no date has been chosen.
     */
    private long mBirthSeconds;

    public static ProfilePrivateInfoFragment newInstance() {
        return new ProfilePrivateInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_private_info, container, false);
        mUser = getEditedUser();
        mFirstName = (EditText) view.findViewById(R.id.first_name);
        mFirstName.setText(mUser.getFirstName());
        mLastName = (EditText) view.findViewById(R.id.last_name);
        mLastName.setText(mUser.getLastName());
        mBirthDate = (TextView) view.findViewById(R.id.txt_birth_field);
        mBirthDate.setOnClickListener(this);
        // A user with no birth date (zero) leaves the layout's own text in the field.
        showBirthDate(mUser.getBirthDate());
        mLanguageSpinner = (Spinner) view.findViewById(R.id.sp_lang);
        mLanguageSpinner.setAdapter(new SimpleSpinnerAdapter<>(Arrays.asList(Language.values())));
        if (mUser.getLang() != null) {
            // Relies on the adapter listing Language.values() in enum order, so an ordinal is also
            // the spinner position; with no language, the spinner keeps its first entry.
            mLanguageSpinner.setSelection(Language.getFromString(mUser.getLang()).ordinal());
        }
        mLocation = new LocationSpinners((Spinner) view.findViewById(R.id.sp_country), (Spinner) view.findViewById(R.id.sp_city), getSpiceManager());
        mLocation.select(mUser.getCountryId(), mUser.getCityId());
        view.findViewById(R.id.btn_next).setOnClickListener(this);
        return view;
    }

    private void showBirthDate(long seconds) {
        // The value is stored even when it is not positive, so next() still rejects it.
        mBirthSeconds = seconds;
        if (seconds > 0) {
            // Seconds become milliseconds for Date: 946684800 becomes 946684800000, which formats
            // as "01.01.2000" in a UTC time zone.
            mBirthDate.setText(DATE_FORMAT.format(new Date(seconds * 1000L)));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_birth_field) {
            Calendar calendar = Calendar.getInstance();
            // With no stored date, the picker opens on today.
            if (mBirthSeconds > 0) {
                calendar.setTimeInMillis(mBirthSeconds * 1000L);
            }
            new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)).show();
        } else {
            // Only the birth field and the Next button have this listener, so any other click
            // means Next.
            next();
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar date = Calendar.getInstance();
        // The month is zero-based in both DatePicker and Calendar, so it passes through unchanged.
        // The time of day stays that of the moment of picking, and dividing by 1000 drops the
        // milliseconds.
        date.set(year, month, dayOfMonth);
        showBirthDate(date.getTimeInMillis() / 1000);
    }

    private void next() {
        // Holds the string resource of the first missing field; zero means every checked field is
        // present.
        int missing = 0;
        // Names are trimmed before the check, so a name of only spaces counts as missing.
        if (TextUtils.isEmpty(mFirstName.getText().toString().trim())) {
            missing = R.string.profile_first_name;
        } else if (TextUtils.isEmpty(mLastName.getText().toString().trim())) {
            missing = R.string.profile_last_name;
        } else if (mBirthSeconds <= 0) {
            missing = R.string.profile_birth_date;
        } else if (mLocation.getCountry() == null) {
            missing = R.string.profile_country;
        } else if (mLocation.getCity() == null) {
            missing = R.string.profile_city;
        }
        // Only the first missing field is named: an empty last name with no birth date, for
        // example, reports the last name.
        if (missing != 0) {
            Toast.makeText(getActivity(), getString(R.string.fill_required, getString(missing)), Toast.LENGTH_SHORT).show();
            return;
        }
        // The trimmed values are stored, not the raw text.
        mUser.setFirstName(mFirstName.getText().toString().trim());
        mUser.setLastName(mLastName.getText().toString().trim());
        mUser.setBirthDate(mBirthSeconds);
        // The ILocationModel overloads set the id and the title together.
        mUser.setCountry(mLocation.getCountry());
        mUser.setCity(mLocation.getCity());
        // The language is not checked, because the spinner has a selection whenever Language has
        // values.
        mUser.setLang(((Language) mLanguageSpinner.getSelectedItem()).getRequestParam());
        ((OnFillMainProfileListener) getActivity()).onFillMainProfileInfo(mUser);
    }

    @Override
    public String getTitle() {
        return getString(R.string.profile_private_info);
    }

    public interface OnFillMainProfileListener {
        void onFillMainProfileInfo(UserInfo userInfo);
    }
}
