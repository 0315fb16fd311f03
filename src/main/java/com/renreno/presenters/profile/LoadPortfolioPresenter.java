/*
 * Reads the portfolios of a skill's subgroup from a data source built over local and remote
 * sources, then passes them to the view as an array.
 */
package com.renreno.presenters.profile;

import android.support.annotation.NonNull;

import com.humanet.humanetcore.presenters.BasePresenter;
import com.renreno.models.Portfolio;
import com.renreno.models.RenrenoUserInfoSkill;
import com.renreno.models.source.PortfolioDataSource;
import com.renreno.models.source.local.PortfolioLocalDataSource;
import com.renreno.models.source.remote.PortfolioRemoteDataSource;
import com.renreno.views.IPortfolioView;

import java.util.List;

/**
 * Shows the portfolio that the current user keeps for a skill's subgroup.
 */
public class LoadPortfolioPresenter extends BasePresenter<IPortfolioView> {
    private final PortfolioDataSource mPortfolioDataSource =
            new PortfolioDataSource(new PortfolioLocalDataSource(), new PortfolioRemoteDataSource());

    public LoadPortfolioPresenter(@NonNull IPortfolioView view) {
        super(view);
    }

    public void load(RenrenoUserInfoSkill skill) {
        // Only the subgroup id is used, so skills sharing a subgroup get the same portfolios; the
        // call returns its list directly, with no listener.
        List<Portfolio> portfolios = mPortfolioDataSource.getListBySubgroup(skill.getSkillSubGroup());
        getView().showPortfolioList(portfolios.toArray(new Portfolio[0]));
    }
}
