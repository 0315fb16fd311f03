package com.humanet.humanetcore.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.humanet.humanetcore.model.ILocationModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggests the items whose titles contain the typed text, ignoring case.
 */
public class BaseAutoCompleteAdapter<T extends ILocationModel> extends BaseAdapter implements Filterable {
    private List<T> mAll = new ArrayList<>();
    private List<T> mShown = new ArrayList<>();

    public void set(List<T> items) {
        mAll = new ArrayList<>(items);
        mShown = mAll;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mShown.size();
    }

    @Override
    public T getItem(int position) {
        return mShown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_dropdown_item_1line, parent, false));
        view.setText(getItem(position).getTitle());
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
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
                mShown = (List<T>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((ILocationModel) resultValue).getTitle();
            }
        };
    }
}
