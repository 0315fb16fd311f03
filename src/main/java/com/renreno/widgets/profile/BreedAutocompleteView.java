/*
 * An autocomplete text field that keeps a chosen Breed in step with the text on screen. A pick
 * from the drop-down, by click or by selection, goes through setSelectedPosition, which stores the
 * item and writes its title into the field, then forwards the event to the listener set from
 * outside. Typing instead looks for an adapter item whose title equals the text, ignoring case,
 * and keeps it or clears the choice. Items arrive through setBreedList, and focus changes and taps
 * reopen the drop-down.
 */
package com.renreno.widgets.profile;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.renreno.R;
import com.renreno.loadres.BreedDataLoader;
import com.renreno.models.Breed;
import com.humanet.humanetcore.views.behaviour.SimpleTextListener;

import java.util.List;
import java.util.Locale;

public class BreedAutocompleteView extends AutoCompleteTextView {
    /**
     * The breed matching the current text, or null when nothing matches; getSelectedItemId turns
     * null into -1.
     */
    private Breed mSelectedBreed;
    private BreedDataLoader mBreedDataLoader;
    private BreedAutocompleteAdapter mAdapter;
    /**
     * The outside listener; the superclass always holds the wrapper instead, which updates the
     * choice before forwarding here.
     */
    private AdapterView.OnItemSelectedListener mListener;

    public BreedAutocompleteView(Context context) {
        this(context, null);
    }

    public BreedAutocompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSaveEnabled(false);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        setTextSize(18);
        // AutoCompleteTextView raises values below 1 to 1, so filtering starts after one typed
        // character; the focus and touch handlers open the list before that.
        setThreshold(0);
        setHintTextColor(getResources().getColor(R.color.light_gray));
        setHint(R.string.profile_pet_kind);
        mAdapter = new BreedAutocompleteAdapter();
        setAdapter(mAdapter);

        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A click takes the same path as a selection. The setText inside
                // setSelectedPosition fires the text watcher with the new title, and the watcher's
                // first check returns early, so the choice survives.
                setSelectedPosition(position);
                if (mListener != null) {
                    mListener.onItemSelected(adapterView, view, position, l);
                }
            }
        });

        // Passing null still installs the wrapper, so selection events update mSelectedBreed even
        // when no outside listener is ever set.
        setOnItemSelectedListener(null);

        addTextChangedListener(new SimpleTextListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // toLowerCase() with no argument uses the default locale, the same one used for
                // the titles below, so both sides fold case alike.
                String text = editable.toString().toLowerCase();
                // If the text still equals the current choice's title, keep it. For example, after
                // a pick writes "Beagle", the watcher sees "beagle", matches and returns without
                // rescanning.
                if (mSelectedBreed != null && mSelectedBreed.getTitle().toLowerCase(Locale.getDefault()).equals(text)) {
                    return;
                }
                // Text containing "@" leaves the current choice as it was.
                if (text.contains("@"))
                    return;
                // Otherwise clear the choice and scan every adapter item. When several titles
                // match, the last one wins; when none matches, the choice stays null.
                mSelectedBreed = null;
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    Breed breed = mAdapter.getItem(i);
                    if (breed.getTitle().toLowerCase(Locale.getDefault()).equals(text)) {
                        mSelectedBreed = breed;
                    }
                }
            }
        });

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                // Runs on every focus change, both when gaining and when losing focus.
                showDropDown();
            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A tap on the focused field opens a closed drop-down. Returning false lets normal
                // touch handling, such as cursor placement, go on.
                if (hasFocus()) {
                    if (!isPopupShowing()) {
                        showDropDown();
                    } else {
                        requestFocus();
                    }
                }

                return false;
            }
        });
    }

    public Breed getSelectedItem() {
        return mSelectedBreed;
    }

    public int getSelectedItemId() {
        return mSelectedBreed != null ? mSelectedBreed.getId() : -1;
    }

    public void setBreedDataLoader(BreedDataLoader breedDataLoader) {
        mBreedDataLoader = breedDataLoader;
    }

    /**
     * Replaces the adapter's items and makes the view visible, so a view hidden until data arrives
     * shows up here.
     */
    public void setBreedList(List<Breed> data) {
        mAdapter.set(data);
        setVisibility(View.VISIBLE);
    }

    /**
     * position indexes the adapter, and the item's title is read at once, so the position must
     * give a breed. The selection moves the cursor to the end of the written title.
     */
    public void setSelectedPosition(int position) {
        mSelectedBreed = mAdapter.getItem(position);
        String text = mSelectedBreed.getTitle();
        setText(text);
        setSelection(text.length());
    }

    /**
     * Keeps the given listener, which may be null, and registers a fresh wrapper each time. The
     * wrapper stores the pick first, so the outside listener can read getSelectedItem during its
     * callback.
     */
    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mListener = listener;

        super.setOnItemSelectedListener(new WrapperOnItemSelectedListener());
    }

    private class WrapperOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            setSelectedPosition(position);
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
