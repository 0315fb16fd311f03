/*
 * Builds one spinner per answer category, eleven in all, each with the matching questionnaire
 * title as its hint row, and reads back the answers chosen. getAnswers collects the selected item
 * of every spinner that is past its hint, in category order. grabSearchInfo turns those answers
 * into search arguments keyed by each answer's key, and fill stores them in a UserInfo.
 */
package com.humanet.humanetcore.views.widgets.search;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.humanet.humanetcore.api.ArgsMap;
import com.humanet.humanetcore.model.UserInfo;
import com.humanet.humanetcore.model.enums.selectable.BaseSelectable;
import com.humanet.humanetcore.model.enums.selectable.Extreme;
import com.humanet.humanetcore.model.enums.selectable.Game;
import com.humanet.humanetcore.model.enums.selectable.Hobby;
import com.humanet.humanetcore.model.enums.selectable.HowILook;
import com.humanet.humanetcore.model.enums.selectable.Interest;
import com.humanet.humanetcore.model.enums.selectable.NonGame;
import com.humanet.humanetcore.model.enums.selectable.PartGames;
import com.humanet.humanetcore.model.enums.selectable.Pet;
import com.humanet.humanetcore.model.enums.selectable.Religion;
import com.humanet.humanetcore.model.enums.selectable.Sport;
import com.humanet.humanetcore.model.enums.selectable.Virtual;
import com.humanet.humanetcore.views.adapters.location.SimpleSpinnerAdapter;
import com.humanet.humanetcore.views.behaviour.IGrabSearchInfo;
import com.renreno.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The questionnaire: one spinner a category, led by the category's title as its hint.
 */
public class SearchQuestionnaireLayout extends LinearLayout implements IGrabSearchInfo {
    private final List<Spinner> mSpinners = new ArrayList<>();

    public SearchQuestionnaireLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Titles pair with categories by index, so the array needs at least as many entries as
        // there are categories.
        String[] titles = getResources().getStringArray(R.array.questionnaire);
        List<List<? extends BaseSelectable>> categories = Arrays.asList(Hobby.values(), Interest.values(),
                Sport.values(), Pet.values(), Religion.values(), Game.values(), NonGame.values(), Extreme.values(),
                Virtual.values(), HowILook.values(), PartGames.values());
        for (int i = 0; i < categories.size(); i++) {
            List<BaseSelectable> answers = new ArrayList<>();
            // A hint row with id -1 takes position 0, ahead of the category's answers.
            answers.add(new BaseSelectable(null, -1, titles[i]));
            answers.addAll(categories.get(i));
            SimpleSpinnerAdapter<BaseSelectable> adapter = new SimpleSpinnerAdapter<>(answers);
            adapter.setHasHintItem(true);
            Spinner spinner = new Spinner(context);
            spinner.setAdapter(adapter);
            addView(spinner);
            mSpinners.add(spinner);
        }
    }

    /**
     * There is one spinner per category, so this equals the number of categories.
     */
    public int getQuestionCount() {
        return mSpinners.size();
    }

    @Override
    public void grabSearchInfo(ArgsMap outState) {
        for (BaseSelectable answer : getAnswers()) {
            outState.put(answer.getKey(), answer.getId());
        }
    }

    /**
     * Keeps the chosen answers in the user; returns how many questions were answered.
     */
    public int fill(UserInfo user) {
        List<BaseSelectable> answers = getAnswers();
        for (BaseSelectable answer : answers) {
            user.setAnswer(answer);
        }
        // Counts answered questions only: with 3 of 11 spinners past their hint, this returns 3.
        return answers.size();
    }

    private List<BaseSelectable> getAnswers() {
        List<BaseSelectable> answers = new ArrayList<>();
        for (Spinner spinner : mSpinners) {
            // Above 0 skips the hint row, and -1, meaning nothing selected, is skipped too.
            if (spinner.getSelectedItemPosition() > 0) {
                answers.add((BaseSelectable) spinner.getSelectedItem());
            }
        }
        return answers;
    }
}
