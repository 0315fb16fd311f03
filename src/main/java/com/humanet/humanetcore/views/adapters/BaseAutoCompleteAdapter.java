/*
 * Adds filtering to the spinner adapter. The full list lives in mAll, while the parent shows only
 * the current matches.
 */
package com.humanet.humanetcore.views.adapters;

import android.widget.Filter;
import android.widget.Filterable;

import com.humanet.humanetcore.model.ILocationModel;
import com.humanet.humanetcore.views.adapters.location.SimpleSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggests the items whose titles contain the typed text, ignoring case.
 */
public class BaseAutoCompleteAdapter<T extends ILocationModel> extends SimpleSpinnerAdapter<T> implements Filterable {
    private List<T> mAll = new ArrayList<>();

    public BaseAutoCompleteAdapter() {
        super(new ArrayList<T>());
    }

    @Override
    public void set(List<T> items) {
        // Filtering always starts again from this copy, so narrowing the shown list never loses
        // items.
        mAll = new ArrayList<>(items);
        super.set(items);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint becomes "", which every title contains, so clearing the text
                // shows everything; typing "RU" matches "Peru".
                String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
                List<T> found = new ArrayList<>();
                for (T item : mAll) {
                    if (item.getTitle().toLowerCase(Locale.getDefault()).contains(text)) {
                        found.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Calls the parent's set, not this class's, so mAll keeps the full list and only
                // the shown matches change.
                BaseAutoCompleteAdapter.super.set((List<T>) results.values);
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Picking a suggestion puts its title into the text field.
                return ((ILocationModel) resultValue).getTitle();
            }
        };
    }
}
