/*
 * Connects a skill subgroup autocomplete view to a competencies spinner. The constructor registers
 * itself with the autocomplete, seeds the spinner with a placeholder entry, installs a selection
 * listener and starts one skills request. When that request succeeds, the subgroups of every
 * returned group are flattened into one list and handed to the autocomplete. The subgroup id
 * passed in is then preselected once. Choosing a subgroup rebuilds the spinner as the placeholder
 * followed by that subgroup's competences. The getters read the current selection back from the
 * two views, so they reflect whatever the user picked last.
 */
package com.renreno.loadres;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.renreno.R;
import com.renreno.api.request.database.SkillsRequest;
import com.renreno.models.Competence;
import com.renreno.models.SkillGroup;
import com.renreno.models.SkillSubGroup;
import com.renreno.widgets.profile.CompetenciesSpinnerView;
import com.renreno.widgets.profile.SkillSubGroupAutocompleteView;
import com.humanet.humanetcore.api.listeners.SimpleRequestListener;
import com.humanet.humanetcore.views.behaviour.SimpleOnItemSelectedListener;
import com.octo.android.robospice.SpiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SkillSubGroupDataLoader {

    private SpiceManager mSpiceManager;

    private SkillSubGroupAutocompleteView mSkillSubGroupAutocompleteView;
    private CompetenciesSpinnerView mCompetenciesSpinnerView;

    /**
     * Holds the request in flight, or null when none is pending. A later call cancels it before
     * issuing a new one.
     */
    private SkillsRequest mSkillsRequest;
    /**
     * Stays null until the first successful response. The selection listener ignores picks until
     * then.
     */
    private ArrayList<SkillSubGroup> mSkillSubGroups;
    private ArrayList<Competence> mCompetences;


    /**
     * Subgroup id waiting to be preselected when data arrives. -1 means none. It is cleared after
     * the first load and overwritten by each selection.
     */
    private int mUserSkillSubGroupId = -1;

    public SkillSubGroupDataLoader(final Context context, final SpiceManager spiceManager,
                                   SkillSubGroupAutocompleteView skillSubGroupAutocompleteView,
                                   CompetenciesSpinnerView competenciesSpinnerView, int selectedSubGroupId) {

        mSpiceManager = spiceManager;

        mSkillSubGroupAutocompleteView = skillSubGroupAutocompleteView;
        mSkillSubGroupAutocompleteView.setSkillSubGroupDataLoader(this);
        mCompetenciesSpinnerView = competenciesSpinnerView;
        mUserSkillSubGroupId = selectedSubGroupId;

        //По умолчанию ставим "Компетенции"
        List<Competence> comps = new ArrayList<>(1);
        Competence placeholderCompetence = new Competence();
        placeholderCompetence.setTitleFromResources(context.getResources().getString(R.string.profile_competion));
        comps.add(placeholderCompetence);
        mCompetenciesSpinnerView.setCompetenciesList(comps);

        mSkillSubGroupAutocompleteView.setOnItemSelectedListener(new SimpleOnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any pick made before the subgroups have loaded is dropped without changing the
                // spinner.
                if (mSkillSubGroups != null) {
                    // The adapter's row id is taken as the subgroup id. Example: id 7 matches the
                    // subgroup whose getId() is 7; with two competences the spinner becomes
                    // [placeholder, c1, c2] and row 0 is selected. If no subgroup has that id, the
                    // spinner keeps its old list.
                    mUserSkillSubGroupId = (int) id;
                    for (SkillSubGroup sub : mSkillSubGroups) {
                        if (mUserSkillSubGroupId == sub.getId()) {
                            // The capacity is one more than the number of competences, to leave
                            // room for the placeholder at index 0.
                            List<Competence> comps = new ArrayList<>(sub.getCompetences().length + 1);
                            Competence placeholderCompetence = new Competence();
                            placeholderCompetence.setTitleFromResources(context.getResources().getString(R.string.profile_competion));
                            comps.add(placeholderCompetence);
                            comps.addAll(Arrays.asList(sub.getCompetences()));
                            mCompetenciesSpinnerView.setCompetenciesList(comps);
                            // Resetting to row 0 keeps a competence from the previous subgroup
                            // from staying selected.
                            mCompetenciesSpinnerView.setSelection(0);
                            break;
                        }
                    }
                }
            }
        });
        loadSkillSubgroups();
    }

    private void loadSkillSubgroups() {
        // Cancelling the old request keeps a late reply from overwriting the lists after a newer
        // request has started.
        if (mSkillsRequest != null) {
            mSpiceManager.cancel(mSkillsRequest);
        }
        mSkillsRequest = new SkillsRequest();
        mSpiceManager.execute(mSkillsRequest,
                new SimpleRequestListener<SkillGroup[]>() {
                    @Override
                    public void onRequestSuccess(final SkillGroup[] data) {
                        // Both lists are rebuilt from scratch on each success, so a repeated reply
                        // replaces the data rather than appending to it.
                        mSkillSubGroups = new ArrayList<>();
                        mCompetences = new ArrayList<>();
                        for (int i = 0; i < data.length; i++) {
                            // Subgroups are kept in group order and then in order within each
                            // group. That order defines the positions the autocomplete uses.
                            mSkillSubGroups.addAll(Arrays.asList(data[i].getSkillSubGroups()));
                        }
                        mSkillSubGroupAutocompleteView.setSkillSubGroupList(mSkillSubGroups);
                        // The preselect runs only on the first load. Example: id 12 found at
                        // flattened index 3 leads to setSelectedPosition(3). If the id is not
                        // found, nothing is selected, but the id is still reset to -1.
                        if (mUserSkillSubGroupId > -1) {
                            for (int i = 0; i < mSkillSubGroups.size(); i++) {
                                if (mUserSkillSubGroupId == mSkillSubGroups.get(i).getId()) {
                                    mSkillSubGroupAutocompleteView.setSelectedPosition(i);
                                    break;
                                }
                            }
                            mUserSkillSubGroupId = -1;
                        }
                        // Clearing the field marks that no request is pending, so the next load
                        // has nothing to cancel.
                        mSkillsRequest = null;
                    }
                });
    }

    /**
     * Получить ID выбранной подкатегории скилов
     */
    public int getSelectedSkillSubGroupId() {
        return mSkillSubGroupAutocompleteView.getSelectedItemId();
    }

    /**
     * Получить название скилов по выбранной подкатегории
     */
    public String getSelectedSkillSubGroupTitle() {
        return mSkillSubGroupAutocompleteView.getSelectedItem().getTitle();
    }

    /**
     * Получить ID выбранного скилла
     */
    public int getSelectedCompetenceId() {
        // The spinner's row id is a long and is narrowed to int here.
        return (int) mCompetenciesSpinnerView.getSelectedItemId();
    }
}
