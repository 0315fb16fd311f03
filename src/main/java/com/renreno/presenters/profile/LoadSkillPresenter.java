package com.renreno.presenters.profile;

import android.support.annotation.NonNull;

import com.humanet.humanetcore.presenters.BasePresenter;
import com.renreno.views.ISkillView;

/**
 * The skill being edited is the view's own: loading it is showing it.
 */
public class LoadSkillPresenter extends BasePresenter<ISkillView> {

    public LoadSkillPresenter(@NonNull ISkillView view) {
        super(view);
    }

    public void load() {
        getView().showSkill();
    }
}
