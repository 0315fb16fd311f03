/*
 * A spinner that lists Competence items through a SimpleSpinnerAdapter with a hint item switched
 * on, filled later through setCompetenciesList. It starts with an empty list, so it can be bound
 * before any data arrives. Calls to setOnItemSelectedListener go straight to the platform spinner.
 */
package com.renreno.widgets.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.renreno.models.Competence;
import com.renreno.views.CompetenciesListView;
import com.humanet.humanetcore.views.adapters.location.SimpleSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CompetenciesSpinnerView extends Spinner implements CompetenciesListView {
    private SimpleSpinnerAdapter<Competence> mAdapter;

    public CompetenciesSpinnerView(Context context) {
        this(context, null);
    }

    public CompetenciesSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Clears any selection listener when the view is built.
        setOnItemSelectedListener(null);

        mAdapter = new SimpleSpinnerAdapter<Competence>(new ArrayList<Competence>(0));
        mAdapter.setHasHintItem(true);

        setAdapter(mAdapter);
    }

    @Override
    public void setCompetenciesList(List<Competence> data) {
        // Replaces the adapter's items with the new list.
        mAdapter.set(data);
    }

    /**
     * Hands the color to the adapter, which applies it to the rows it draws.
     */
    public void setItemColor(int color) {
        mAdapter.setItemColor(color);
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(listener);
    }

    /**
     * Forwards each selection callback to the held listener and skips the call when that listener
     * is null.
     */
    private class WrappedOnItemSelectedListener implements OnItemSelectedListener {
        private OnItemSelectedListener mListener;

        public WrappedOnItemSelectedListener(OnItemSelectedListener listener) {
            mListener = listener;
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            if (mListener != null) {
                mListener.onItemSelected(adapterView, view, position, l);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            if (mListener != null) {
                mListener.onNothingSelected(adapterView);
            }
        }
    }
}
