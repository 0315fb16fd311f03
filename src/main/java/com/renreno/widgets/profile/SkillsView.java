/*
 * A panel built in code that loads a user's skill subgroups and shows them in a circle picker,
 * with a forward button along the bottom edge. The constructor starts LoadSkillsPresenter, which
 * calls back into showSkillList to fill the picker. A pick stores the subgroup and enables the
 * button; a click on the button then opens ViewSkillsFragment for that subgroup and user through
 * the hosting BaseActivity. update asks the presenter for the same user's list again.
 */
package com.renreno.widgets.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.renreno.R;
import com.renreno.fragments.profile.ViewSkillsFragment;
import com.renreno.models.SkillSubGroup;
import com.renreno.presenters.profile.LoadSkillsPresenter;
import com.renreno.views.ISkillsView;
import com.renreno.views.Updatable;
import com.humanet.humanetcore.activities.base.BaseActivity;
import com.humanet.humanetcore.interfaces.CirclePickerItem;
import com.humanet.humanetcore.views.widgets.CirclePickerView;
import com.humanet.humanetcore.views.widgets.ShadowImageButton;
import com.octo.android.robospice.SpiceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * There is no constructor taking only Context and AttributeSet, so the view cannot be inflated
 * from XML and is built with a SpiceManager and user id instead.
 */
@SuppressLint("ViewConstructor")
public class SkillsView extends RelativeLayout implements ISkillsView, View.OnClickListener, CirclePickerView.OnPickListener, Updatable {
    private CirclePickerView mCirclePickerView;
    private ShadowImageButton mNextButton;

    private LoadSkillsPresenter mLoadSkillsPresenter;
    private SkillSubGroup mSelectedSkill = null;
    private int mUserId;

    private SpiceManager mSpiceManager;

    public SkillsView(Context context, SpiceManager spiceManager, int userId) {
        super(context);
        mUserId = userId;
        mSpiceManager = spiceManager;

        RelativeLayout.LayoutParams pickerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pickerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mCirclePickerView = new CirclePickerView(getContext());
        addView(mCirclePickerView, pickerLayoutParams);

        mNextButton = new ShadowImageButton(context);
        mNextButton.setImageResource(R.drawable.forward);
        mNextButton.setId(R.id.btn_next);
        mNextButton.setOnClickListener(this);
        // Stays disabled until onPick stores a subgroup.
        mNextButton.setEnabled(false);
        RelativeLayout.LayoutParams nextButtonLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nextButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(mNextButton, nextButtonLayoutParams);

        mLoadSkillsPresenter = new LoadSkillsPresenter(mSpiceManager, this);
        // Loading begins as soon as the view is built.
        mLoadSkillsPresenter.load(mUserId);
    }

    @Override
    public void showSkillList(SkillSubGroup[] data) {
        mCirclePickerView.setBackgroundResource(R.drawable.circle_picker_bg);
        // Copies the array into a CirclePickerItem list, which the picker's fill takes; this
        // compiles because SkillSubGroup is a CirclePickerItem.
        List<CirclePickerItem> dataList = new ArrayList<>(data.length);

        Collections.addAll(dataList, data);
        mCirclePickerView.fill(dataList, -1, this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The null check skips navigation until a pick. The context must be a
                // BaseActivity, or the cast throws.
                if (mSelectedSkill != null)
                    ((BaseActivity) getContext()).startFragment(ViewSkillsFragment.newInstance(mSelectedSkill, mUserId), true);
                break;
        }

    }

    @Override
    public void onPick(View view, CirclePickerItem item) {
        // The cast holds because showSkillList fills the picker only with SkillSubGroup items.
        mSelectedSkill = (SkillSubGroup) item;
        mNextButton.setEnabled(true);
    }

    @Override
    public void update() {
        // Reloads the same user's list; the stored pick and the button state stay as they were.
        mLoadSkillsPresenter.load(mUserId);
    }
}
