package com.humanet.humanetcore.utils;

import android.content.Context;

import com.renreno.R;
import com.renreno.models.WorkingExperience;

import java.util.concurrent.TimeUnit;

public class TimeIntervalConverter {
    /**
     * The title of a working experience, as WorkingExperience numbers them.
     */
    public static String convert(Context context, int experience) {
        return WorkingExperience.getInstance().values().get(experience).getTitle();
    }

    /**
     * The age since a moment in milliseconds: in years, or months under a year, or days.
     */
    public static String convert(Context context, long sinceMillis) {
        long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - sinceMillis);
        int years = (int) (days / 365);
        int months = (int) (days / 30);
        if (years > 0) {
            return context.getResources().getQuantityString(R.plurals.years, years, years);
        } else if (months > 0) {
            return context.getResources().getQuantityString(R.plurals.months, months, months);
        }
        return context.getResources().getQuantityString(R.plurals.days, (int) days, (int) days);
    }
}
