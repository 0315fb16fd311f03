/*
 * Lets the user edit one skill subgroup: the specialization text, competence, education level,
 * working experience and a list of portfolio entries. It then writes the result into the current
 * user's skill set and sends every skill of that user to the server. In onCreate,
 * mRenrenoUserInfoSkill is set to a new skill or the user's existing one. onViewCreated builds the
 * widgets and calls the skill presenter. Its showSkill callback fills the widgets and asks the
 * portfolio presenter for entries, which showPortfolioList turns into editable rows. Spinner and
 * text listeners write each change straight into mRenrenoUserInfoSkill, and the done button
 * validates and saves it.
 */
package com.renreno.fragments.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renreno.R;
import com.renreno.models.RenrenoUserInfo;
import com.renreno.models.RenrenoUserInfoSkill;
import com.renreno.models.Competence;
import com.renreno.models.Portfolio;
import com.renreno.models.SkillSubGroup;
import com.renreno.models.WorkingExperience;
import com.renreno.presenters.profile.LoadPortfolioPresenter;
import com.renreno.presenters.profile.LoadSkillPresenter;
import com.renreno.views.IPortfolioView;
import com.renreno.views.ISkillView;
import com.humanet.humanetcore.AppUser;
import com.humanet.humanetcore.api.ArgsMap;
import com.humanet.humanetcore.api.listeners.SimpleRequestListener;
import com.humanet.humanetcore.api.requests.user.EditUserInfoRequest;
import com.humanet.humanetcore.fragments.base.BaseTitledFragment;
import com.humanet.humanetcore.model.enums.selectable.Education;
import com.humanet.humanetcore.views.adapters.location.SimpleSpinnerAdapter;
import com.humanet.humanetcore.views.behaviour.SimpleTextListener;
import com.humanet.humanetcore.views.widgets.ShadowImageButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EditSkillFragment extends BaseTitledFragment implements Spinner.OnItemSelectedListener, View.OnClickListener, ISkillView, IPortfolioView {
    /**
     * Bundle key under which newInstance stores the subgroup and onCreate reads it back.
     */
    private static final String SKILL_SUBGROUP = "SkillSubGroup";

    private EditText mSpecializationEditText;
    private Spinner mCompetenciesSpinner;
    private Spinner mEducationSpinner;
    private Spinner mWorkingYearsSpinner;
    private LinearLayout mPortfolioHolder;

    /**
     * Subgroup being edited; its competences feed the competence spinner and its id ties the
     * edited skill to it.
     */
    private SkillSubGroup mSkillSubGroup;
    /**
     * Skill object that all widget listeners write into and that is validated and saved on done.
     */
    private RenrenoUserInfoSkill mRenrenoUserInfoSkill;

    private LoadSkillPresenter mLoadSkillPresenter;
    private LoadPortfolioPresenter mLoadPortfolioPresenter;

    /**
     * Ids of the portfolios shown by showPortfolioList, in the same order as their rows in
     * mPortfolioHolder. getPortfolios matches them to rows by child index.
     */
    private ArrayList<Integer> mPortfolioIds;

    /**
     * The subgroup must be Serializable because it travels in the arguments bundle, which onCreate
     * reads; create this fragment only through this method.
     */
    public static EditSkillFragment newInstance(SkillSubGroup skillSubGroup) {
        EditSkillFragment fragment = new EditSkillFragment();
        Bundle args = new Bundle(1);
        args.putSerializable(SKILL_SUBGROUP, skillSubGroup);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSkillSubGroup = (SkillSubGroup) getArguments().getSerializable(SKILL_SUBGROUP);
        RenrenoUserInfo userInfo = (RenrenoUserInfo) AppUser.getInstance().get();

        // Starts from a new skill bound to this subgroup's id, so a subgroup the user has no skill
        // in yet is edited from blank.
        mRenrenoUserInfoSkill = new RenrenoUserInfoSkill();
        mRenrenoUserInfoSkill.setSkillSubgroup(mSkillSubGroup.getId());

        // If the user already has a skill for this subgroup, its clone replaces the blank one; if
        // several match, the last one in iteration order wins.
        for (RenrenoUserInfoSkill skill : userInfo.getSkills()) {
            if (skill.getSkillSubGroup() == mSkillSubGroup.getId()) {
                mRenrenoUserInfoSkill = skill.clone();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_skill, container, false);
        TextView skillTitle = (TextView)view.findViewById(R.id.skillTitle);
        skillTitle.setText(mSkillSubGroup.getTitle());

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLoadSkillPresenter = new LoadSkillPresenter(this);
        mLoadPortfolioPresenter = new LoadPortfolioPresenter(this);

        mPortfolioHolder = (LinearLayout) view.findViewById(R.id.portfolio_items_holder);

        mSpecializationEditText = (EditText) view.findViewById(R.id.specialization);
        mSpecializationEditText.addTextChangedListener(new SimpleTextListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Tags are updated on every keystroke, so getTags stays null only if nothing was
                // ever loaded or typed; checkMandatoryFields relies on that.
                mRenrenoUserInfoSkill.setTags(editable.toString());
            }
        });

        mCompetenciesSpinner = (Spinner) view.findViewById(R.id.sp_competencies);

        // Capacity is the competence count plus one for the hint row at index 0. findSelectionById
        // and onItemSelected both depend on this offset.
        List<Competence> competences = new ArrayList<Competence>(mSkillSubGroup.getCompetences().length + 1);
        Competence competenceHintItem = new Competence();
        competenceHintItem.setTitleFromResources(getResources().getString(R.string.profile_competion));
        competences.add(competenceHintItem);
        competences.addAll(Arrays.asList(mSkillSubGroup.getCompetences()));

        SimpleSpinnerAdapter<Competence> competenciesAdapter = new SimpleSpinnerAdapter<Competence>(competences);
        competenciesAdapter.setItemColor(getResources().getColor(R.color.spinnerItemColor));
        competenciesAdapter.setHasHintItem(true);
        mCompetenciesSpinner.setAdapter(competenciesAdapter);
        mCompetenciesSpinner.setOnItemSelectedListener(this);

        mWorkingYearsSpinner = (Spinner) view.findViewById(R.id.sp_working_years);
        SimpleSpinnerAdapter<WorkingExperience> workingExperienceAdapter = new SimpleSpinnerAdapter<WorkingExperience>(WorkingExperience.getInstance().values());
        workingExperienceAdapter.setItemColor(getResources().getColor(R.color.spinnerItemColor));
        workingExperienceAdapter.setHasHintItem(true);
        mWorkingYearsSpinner.setAdapter(workingExperienceAdapter);
        mWorkingYearsSpinner.setOnItemSelectedListener(this);

        mEducationSpinner = (Spinner) view.findViewById(R.id.sp_education_level);
        SimpleSpinnerAdapter<Education> educationAdapter = new SimpleSpinnerAdapter<Education>(Education.values());
        educationAdapter.setItemColor(getResources().getColor(R.color.spinnerItemColor));
        educationAdapter.setHasHintItem(true);
        mEducationSpinner.setAdapter(educationAdapter);
        mEducationSpinner.setOnItemSelectedListener(this);

        ImageButton addPortfolioButton = (ImageButton) view.findViewById(R.id.btn_add_portfolio);
        addPortfolioButton.setOnClickListener(this);

        ShadowImageButton doneButton = (ShadowImageButton) view.findViewById(R.id.btn_done);
        doneButton.setOnClickListener(this);

        // Runs only after all widgets exist, because showSkill, the ISkillView callback, writes
        // into the spinners and the text field.
        mLoadSkillPresenter.load();
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.profile_skill);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.sp_competencies:
                // Position 0 is the hint row and is ignored, so the skill keeps its earlier
                // competence. The stored value is the adapter's row id, not the position.
                if (position > 0) {
                    mRenrenoUserInfoSkill.setSkill((int) id);
                }
                break;
            case R.id.sp_working_years:
                if (position > 0) {
                    // The position indexes the same list the adapter was built from. The chosen
                    // entry's value is stored, not the position itself.
                    mRenrenoUserInfoSkill.setExperience(WorkingExperience.getInstance().values().get(position).getValue());
                }
                break;
            case R.id.sp_education_level:
                if (position > 0) {
                    // As with experience, the position indexes Education.values() directly, and
                    // the stored value is the entry's id.
                    mRenrenoUserInfoSkill.setEducation(Education.values().get(position).getId());
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_portfolio:
                addPortfolioLayout(mPortfolioHolder);
                break;
            case R.id.btn_done:
                checkMandatoryFields(mRenrenoUserInfoSkill);
                break;
        }
    }

    @Override
    public void showPortfolioList(Portfolio[] portfolios) {
        // The id list is rebuilt on each call, so its indexes line up with the rows added below,
        // as long as the holder was empty beforehand.
        mPortfolioIds = new ArrayList<Integer>();
        for (Portfolio portfolio : portfolios) {
            mPortfolioIds.add(portfolio.getId());
            addPortfolioLayout(mPortfolioHolder);

            // addPortfolioLayout always appends, so the last child is the row just created for
            // this portfolio.
            View portfolioItemView = mPortfolioHolder.getChildAt(mPortfolioHolder.getChildCount() - 1);
            ((EditText) portfolioItemView.findViewById(R.id.projectTitle)).setText(portfolio.getName());
            ((EditText) portfolioItemView.findViewById(R.id.projectRoleDescription)).setText(portfolio.getDescription());
            ((EditText) portfolioItemView.findViewById(R.id.projectLink)).setText(portfolio.getLink());
        }
    }

    @Override
    public void showSkill() {
        // Nothing to show without a skill; in that case the portfolio presenter is not called
        // either.
        if (mRenrenoUserInfoSkill == null) {
            return;
        }

        // The stored competence id is turned back into a spinner position that counts the hint
        // row; an id that is not found selects the hint.
        mCompetenciesSpinner.setSelection(findSelectionById(mRenrenoUserInfoSkill.getSkill(), mSkillSubGroup.getCompetences()));
        mSpecializationEditText.setText(mRenrenoUserInfoSkill.getTags());
        // Education is selected at its stored value plus one. Experience below is selected at its
        // stored value directly.
        mEducationSpinner.setSelection(mRenrenoUserInfoSkill.getEducation() + 1);
        mWorkingYearsSpinner.setSelection(mRenrenoUserInfoSkill.getExperience());
        // Portfolio loading starts only after the skill is shown and uses this skill as input.
        mLoadPortfolioPresenter.load(mRenrenoUserInfoSkill);
    }

    /**
     * Returns the index plus one because the competence spinner has a hint at position 0. Example:
     * for competences with ids [7, 9] and id 9, the loop stops at i = 1 and returns 2. An id with
     * no match returns 0, which is the hint.
     */
    private int findSelectionById(int id, Competence[] competences) {
        for (int i = 0; i < competences.length; i++) {
            if (competences[i].getId() == id) {
                return i + 1;
            }
        }

        return 0;
    }

    private void addPortfolioLayout(LinearLayout holder) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflating against the holder without attaching gives the row the holder's layout params;
        // addView then appends it at the end.
        LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.item_portfolio_edit, holder, false);
        holder.addView(itemView);
    }

    /**
     * Stops at the first missing value and shows a toast. Only a fully valid skill is stored,
     * saved and followed by leaving the screen. Missing means: competence 0, null tags, education
     * below 0, or experience 0.
     */
    private void checkMandatoryFields(RenrenoUserInfoSkill renrenoUserInfoSkill) {
        if (renrenoUserInfoSkill.getSkill() == 0) {
            Toast.makeText(getContext(), "Competence is not filled", Toast.LENGTH_SHORT).show();
            return;
        } else if (renrenoUserInfoSkill.getTags() == null) {
            Toast.makeText(getContext(), "Specialization is not filled", Toast.LENGTH_SHORT).show();
            return;
        } else if (renrenoUserInfoSkill.getEducation() < 0) {
            Toast.makeText(getContext(), "Education level is not filled", Toast.LENGTH_SHORT).show();
            return;
        } else if (renrenoUserInfoSkill.getExperience() == 0) {
            Toast.makeText(getContext(), "Experience is not filled", Toast.LENGTH_SHORT).show();
            return;
        }

        RenrenoUserInfo userInfo = (RenrenoUserInfo) AppUser.getInstance().get();

        // Removing and re-adding puts this object into the user's skill set in place of the entry
        // for this skill that the set considers equal.
        userInfo.getSkills().remove(mRenrenoUserInfoSkill);
        userInfo.getSkills().add(mRenrenoUserInfoSkill);

        // Portfolios are read from the rows after the validity checks pass, so an invalid skill
        // leaves the loaded ids in place for the next attempt.
        renrenoUserInfoSkill.setPortfolios(getPortfolios(mPortfolioHolder));

        saveSkill(renrenoUserInfoSkill);

        // The screen is closed as soon as the request has been handed to the spice manager,
        // without waiting for its result.
        getActivity().onBackPressed();
    }

    private Portfolio getPortfolioFromView(View portfolioView) {
        Portfolio portfolio = new Portfolio();

        portfolio.setName(((EditText) portfolioView.findViewById(R.id.projectTitle)).getText().toString());
        portfolio.setDescription(((EditText) portfolioView.findViewById(R.id.projectRoleDescription)).getText().toString());
        portfolio.setLink(((EditText) portfolioView.findViewById(R.id.projectLink)).getText().toString());

        return portfolio;
    }

    private ArrayList<Portfolio> getPortfolios(LinearLayout holder) {
        ArrayList<Portfolio> portfolios = new ArrayList<Portfolio>();
        // With no rows at all, the list comes back empty and mPortfolioIds is left as it is.
        if (holder.getChildCount() > 0) {
            for (int i = 0; i < holder.getChildCount(); i++) {
                if (!isPortfolioEmpty(holder.getChildAt(i))) {
                    Portfolio portfolio = getPortfolioFromView(holder.getChildAt(i));
                    // Ids are matched by child index, and rows past the loaded ones get no id.
                    // Example: with ids [11, 12] and three rows where row 1 is blank, row 0 gets
                    // 11, row 1 is skipped, and row 2 has no id because 2 is not below the list
                    // size of 2.
                    if (mPortfolioIds != null && i < mPortfolioIds.size()) {
                        portfolio.setId(mPortfolioIds.get(i));
                    }
                    portfolios.add(portfolio);
                }
            }

            // Clearing the ids means a second collection from the same rows would send every
            // portfolio without an id.
            mPortfolioIds = null;
        }

        return portfolios;
    }

    private boolean isPortfolioEmpty(View portfolio) {
        String nameText = ((EditText) portfolio.findViewById(R.id.projectTitle)).getText().toString();
        String descriptionText = ((EditText) portfolio.findViewById(R.id.projectRoleDescription)).getText().toString();
        String linkText = ((EditText) portfolio.findViewById(R.id.projectLink)).getText().toString();

        // A row counts as empty only when the title, the description and the link are all blank;
        // filling any one of them keeps the row.
        return nameText.length() == 0 && descriptionText.length() == 0 && linkText.length() == 0;
    }

    private void saveSkill(RenrenoUserInfoSkill renrenoUserInfoSkill) {
        RenrenoUserInfo userInfo = (RenrenoUserInfo) AppUser.getInstance().get();
        Set<RenrenoUserInfoSkill> skills = userInfo.getSkills();

        // The set already holds this skill from checkMandatoryFields; adding it again leaves the
        // set's handling of equal elements to decide.
        skills.add(renrenoUserInfoSkill);

        ArgsMap params = new ArgsMap(true);

        ArrayList<Map<String, Object>> skillsList = new ArrayList<Map<String, Object>>();

        // The request carries every skill the user has, not just the one edited here, so the
        // server gets the full list each time.
        for (RenrenoUserInfoSkill skill : skills) {
            Map<String, Object> skillParam = new HashMap<String, Object>();
            skillParam.put("skill_group", skill.getSkillGroup());
            skillParam.put("skill_subgroup", skill.getSkillSubGroup());
            skillParam.put("skill", skill.getSkill());
            skillParam.put("tags", skill.getTags());
            skillParam.put("education", skill.getEducation());
            skillParam.put("experience", skill.getExperience());
            // The portfolio field comes from the skill's own toServerMap, which is why
            // setPortfolios has to run before this call.
            skillParam.put("portfolio", skill.toServerMap());

            skillsList.add(skillParam);
        }

        params.put("skills", skillsList);

        // The request is handed to the fragment's spice manager, and the listener takes no action
        // of its own on the result.
        getSpiceManager().execute(new EditUserInfoRequest(params), new SimpleRequestListener());
    }
}
