/*
 * No-op OnItemSelectedListener, so callers can override only the callback they need.
 */
package com.humanet.humanetcore.views.behaviour;

import android.view.View;
import android.widget.AdapterView;

public class SimpleOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
