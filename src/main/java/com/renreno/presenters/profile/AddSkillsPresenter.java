/*
 * Hands skills from ISkillsView to a data source that combines the local SQLite store and the
 * profile-backed remote source; load does nothing.
 */
package com.renreno.presenters.profile;

import android.support.annotation.NonNull;

import com.renreno.models.Skill;
import com.renreno.models.source.SkillDataSource;
import com.renreno.models.source.local.SkillLocalDataSource;
import com.renreno.models.source.remote.SkillRemoteDataSource;
import com.renreno.views.ISkillsView;
import com.humanet.humanetcore.presenters.BasePresenter;

public class AddSkillsPresenter extends BasePresenter<ISkillsView>{

    private final SkillDataSource mSkillDataSource =
            new SkillDataSource(new SkillLocalDataSource(), new SkillRemoteDataSource());

    public AddSkillsPresenter(@NonNull ISkillsView view) {
        super(view);
    }

    public void load(){

    }

    public void save(Skill skill) {
        // Every skill goes through save; unlike the portfolio presenter, no id check chooses edit.
        mSkillDataSource.save(skill);
    }
}
