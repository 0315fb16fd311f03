/*
 * An autocomplete text field for picking a SkillSubGroup, keeping the chosen item in step with the
 * text on screen. A pick from the drop-down, by click or by selection, runs setSelectedPosition,
 * which stores the item and writes its title into the field, then tells the outside listener.
 * Typing searches the adapter for a title that equals the text, ignoring case, and keeps that item
 * or clears the choice. setSkillSubGroupList supplies the items and shows the view. Gaining focus
 * and tapping while focused open the drop-down.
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
import com.renreno.loadres.SkillSubGroupDataLoader;
import com.renreno.models.SkillSubGroup;
import com.renreno.views.adapters.SkillSubGroupAutoCompleteAdapter;
import com.humanet.humanetcore.views.behaviour.SimpleTextListener;

import java.util.List;
import java.util.Locale;

public class SkillSubGroupAutocompleteView extends AutoCompleteTextView {
    /**
     * The subgroup matching the current text, or null; getSelectedItemId reports -1 for null.
     */
    private SkillSubGroup mSelectedSkillSubGroup;
    private SkillSubGroupAutoCompleteAdapter mAdapter;
    /**
     * The outside listener; the superclass always holds the wrapper, which stores the pick before
     * forwarding here.
     */
    private AdapterView.OnItemSelectedListener mListener;
    private SkillSubGroupDataLoader mSkillSubGroupDataLoader;

    public SkillSubGroupAutocompleteView(Context context) {
        this(context, null);
    }

    public SkillSubGroupAutocompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSaveEnabled(false);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        setTextSize(18);
        // Values below 1 are raised to 1 by AutoCompleteTextView, so the focus and touch handlers
        // are what show the list before any typing.
        setThreshold(0);
        setHintTextColor(getResources().getColor(R.color.light_gray));
        setHint(R.string.profile_skill);
        mAdapter = new SkillSubGroupAutoCompleteAdapter();
        setAdapter(mAdapter);

        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A click shares the selection path. Its setText fires the text watcher with the
                // picked title, which the watcher's first check accepts unchanged.
                setSelectedPosition(position);
                if (mListener != null) {
                    mListener.onItemSelected(adapterView, view, position, l);
                }
            }
        });

        // Installs the wrapper with no outside listener yet, so selections update the stored item
        // from the start.
        setOnItemSelectedListener(null);

        addTextChangedListener(new SimpleTextListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Both this text and the titles below are lowered with the default locale, so the
                // comparison folds case the same way on both sides.
                String text = editable.toString().toLowerCase();
                // Text equal to the current choice's title keeps it. For example, "Guitar" picked,
                // then text "guitar", returns here.
                if (mSelectedSkillSubGroup != null && mSelectedSkillSubGroup.getTitle().toLowerCase(Locale.getDefault()).equals(text)) {
                    return;
                }
                // Text containing "@" leaves the current choice untouched.
                if (text.contains("@"))
                    return;
                // Clears, then scans all adapter items. The last matching title wins, and with no
                // match the choice stays null.
                mSelectedSkillSubGroup = null;
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    SkillSubGroup skill = mAdapter.getItem(i);
                    if (skill.getTitle().toLowerCase(Locale.getDefault()).equals(text)) {
                        mSelectedSkillSubGroup = skill;
                    }
                }
            }
        });

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                // Only gaining focus opens the list; losing focus does nothing.
                if (isFocused) {
                    showDropDown();
                }
            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A tap on the focused field opens the list when closed. Returning false keeps the
                // default touch handling running.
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

    public void setSkillSubGroupDataLoader(SkillSubGroupDataLoader skillSubGroupDataLoader) {
        mSkillSubGroupDataLoader = skillSubGroupDataLoader;
    }

    public SkillSubGroup getSelectedItem() {
        return mSelectedSkillSubGroup;
    }

    public int getSelectedItemId() {
        return mSelectedSkillSubGroup != null ? mSelectedSkillSubGroup.getId() : -1;
    }

    /**
     * position must index an adapter item, because its title is read without a null check. The
     * cursor is placed at the end of the written title.
     */
    public void setSelectedPosition(int position) {
        mSelectedSkillSubGroup = mAdapter.getItem(position);
        String text = mSelectedSkillSubGroup.getTitle();
        setText(text);
        setSelection(text.length());
    }

    /**
     * Replaces the adapter's items and makes the view visible.
     */
    public void setSkillSubGroupList(List<SkillSubGroup> data) {
        mAdapter.set(data);
        setVisibility(View.VISIBLE);
    }

    /**
     * Stores the listener, which may be null, and always registers a new wrapper. The outside
     * listener therefore sees getSelectedItem already updated.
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
