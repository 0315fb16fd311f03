/*
 * Shows the skill groups fetched from the server as a circle of items, and the subgroups of the
 * selected group in a picker. Subgroups in which the current user already has a skill are passed
 * to the picker separately. The group list and picker exist only after the request succeeds. From
 * then on, choosing a group refills the picker, and picking a subgroup updates mSkillItem. The
 * next button opens EditSkillFragment for mSkillItem.
 */
package com.renreno.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renreno.R;
import com.renreno.api.request.database.SkillsRequest;
import com.renreno.models.RenrenoUserInfo;
import com.renreno.models.RenrenoUserInfoSkill;
import com.renreno.models.SkillGroup;
import com.renreno.models.SkillSubGroup;
import com.humanet.humanetcore.AppUser;
import com.humanet.humanetcore.activities.base.BaseActivity;
import com.humanet.humanetcore.api.listeners.SimpleRequestListener;
import com.humanet.humanetcore.fragments.base.BaseTitledFragment;
import com.humanet.humanetcore.interfaces.CirclePickerItem;
import com.humanet.humanetcore.views.widgets.CircleLayout;
import com.humanet.humanetcore.views.widgets.CirclePickerView;
import com.humanet.humanetcore.views.widgets.ShadowImageButton;
import com.humanet.humanetcore.views.widgets.items.BaseItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

public class EditSkillsFragment extends BaseTitledFragment implements CirclePickerView.OnPickListener, CircleLayout.OnItemSelectedListener, View.OnClickListener {
    private CirclePickerView mCirclePickerView;
    private SkillSubGroup mSkillItem;
    private ShadowImageButton mNextButton;

    @Override
    public String getTitle() {
        return getString(R.string.view_profile_tab_skills);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_edit_skills, container, false);

        // Skill groups are loaded each time the view is created. Every widget wiring below waits
        // for the success callback, so before that the next button has no listener.
        SkillsRequest request = new SkillsRequest();
        getSpiceManager().execute(request, new SimpleRequestListener<SkillGroup[]>() {
            @Override
            public void onRequestSuccess(SkillGroup[] skillGroups) {
                super.onRequestSuccess(skillGroups);

                mNextButton = (ShadowImageButton) view.findViewById(R.id.btn_next);
                mNextButton.setOnClickListener(EditSkillsFragment.this);

                Adapter adapter = new Adapter(skillGroups);
                CircleLayout horizontalListView = (CircleLayout) view.findViewById(R.id.horizontal_list_view);

                horizontalListView.setVisibility(View.VISIBLE);
                horizontalListView.setAdapter(adapter);
                // The first group is selected at start, matching the picker being filled from
                // skillGroups[0] below.
                horizontalListView.setSelectedItem(0);
                horizontalListView.setOnItemSelectedListener(EditSkillsFragment.this);
                mCirclePickerView = (CirclePickerView) view.findViewById(R.id.picker);

                // This step needs at least one group, and its first group needs at least one
                // subgroup, because index 0 is read from both. That first subgroup's id becomes
                // the picker's starting item.
                ArrayList<SkillSubGroup> newSkillItems = new ArrayList<SkillSubGroup>(Arrays.asList(skillGroups[0].getSkillSubGroups()));
                mCirclePickerView.fill(newSkillItems, getOwnSkillSubGroups(skillGroups, 0), newSkillItems.get(0).getId(), EditSkillsFragment.this);
                // The picker's current element, not the pick listener, sets the starting
                // mSkillItem, so next works before the user picks anything.
                mSkillItem = (SkillSubGroup) mCirclePickerView.getCurrentElement();

                mNextButton = (ShadowImageButton) view.findViewById(R.id.btn_next);
                mNextButton.setOnClickListener(EditSkillsFragment.this);
                setNextButtonEnabled(true);
            }
        });

        return view;
    }

    @Override
    public void onPick(View view, CirclePickerItem item) {
        // Each pick enables next and records the subgroup that the next screen will edit.
        setNextButtonEnabled(true);
        mSkillItem = (SkillSubGroup) item;
    }

    @Override
    public void onItemSelected(Object item) {
        SkillGroup skillGroup = (SkillGroup) item;
        ArrayList<SkillSubGroup> skillSubGroups = new ArrayList<SkillSubGroup>(Arrays.asList(skillGroup.getSkillSubGroups()));
        // Changing group rebuilds the picker with that group's subgroups. Its first subgroup
        // starts selected, and that group needs at least one subgroup.
        mCirclePickerView.fill(skillSubGroups, getOwnSkillSubGroups(skillGroup), skillSubGroups.get(0).getId(), this);
        mSkillItem = (SkillSubGroup) mCirclePickerView.getCurrentElement();
    }

    @Override
    public void onClick(View view) {
        // Opens the detail editor for the subgroup last picked or preselected.
        EditSkillFragment fragment = EditSkillFragment.newInstance(mSkillItem);
        ((BaseActivity) getActivity()).startFragment(fragment, true);
    }

    private void setNextButtonEnabled(boolean enabled) {
        mNextButton.setEnabled(enabled);
    }

    /**
     * Collects the group's subgroups that match one of the user's skills by subgroup id. The outer
     * loop runs over skills, so the result follows the skill set's iteration order, and a subgroup
     * matched by two skills appears twice.
     */
    private ArrayList<SkillSubGroup> getOwnSkillSubGroups(SkillGroup skillGroup) {
        ArrayList<SkillSubGroup> skillSubGroups = new ArrayList<SkillSubGroup>();
        RenrenoUserInfo userInfo = (RenrenoUserInfo) AppUser.getInstance().get();
        Set<RenrenoUserInfoSkill> skills = userInfo.getSkills();
        for (RenrenoUserInfoSkill skill : skills) {
            for (SkillSubGroup skillSubGroup : skillGroup.getSkillSubGroups()) {
                if (skillSubGroup.getId() == skill.getSkillSubGroup()) {
                    skillSubGroups.add(skillSubGroup);
                }
            }
        }

        return skillSubGroups;
    }

    /**
     * Does the same matching as the single-group overload, but for the group at the given index of
     * the array.
     */
    private ArrayList<SkillSubGroup> getOwnSkillSubGroups(SkillGroup[] skillGroups, int positionSkillGroup) {
        ArrayList<SkillSubGroup> skillSubGroups = new ArrayList<SkillSubGroup>();
        RenrenoUserInfo userInfo = (RenrenoUserInfo) AppUser.getInstance().get();
        Set<RenrenoUserInfoSkill> skills = userInfo.getSkills();
        for (RenrenoUserInfoSkill skill : skills) {
            for (SkillSubGroup skillSubGroup : skillGroups[positionSkillGroup].getSkillSubGroups()) {
                if (skillSubGroup.getId() == skill.getSkillSubGroup()) {
                    skillSubGroups.add(skillSubGroup);
                }
            }
        }

        return skillSubGroups;
    }


    private static class Adapter extends BaseAdapter {
        private SkillGroup[] mGroups;

        public Adapter(SkillGroup[] groups) {
            mGroups = groups;
        }

        @Override
        public int getCount() {
            return mGroups.length;
        }

        @Override
        public SkillGroup getItem(int position) {
            return mGroups[position];
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getId();
        }

        @Override
        public ItemView getView(int position, View convertView, ViewGroup parent) {
            ItemView itemView;
            // A recycled ItemView is reused and only given new data; a new one is created only
            // when there is nothing to recycle.
            if (convertView == null) {
                itemView = new ItemView(parent.getContext());
            } else {
                itemView = (ItemView) convertView;
            }

            SkillGroup item = getItem(position);
            itemView.setData(item);

            return itemView;
        }
    }

    private static class ItemView extends BaseItemView {

        public ItemView(Context context) {
            super(context);
        }
    }
}
