/*
 * Saves a portfolio from IPortfolioView through a data source that combines the local SQLite store
 * and the profile-backed remote source.
 */
package com.renreno.presenters.profile;

import android.support.annotation.NonNull;

import com.renreno.models.Portfolio;
import com.renreno.models.source.PortfolioDataSource;
import com.renreno.models.source.local.PortfolioLocalDataSource;
import com.renreno.models.source.remote.PortfolioRemoteDataSource;
import com.renreno.views.IPortfolioView;
import com.humanet.humanetcore.presenters.BasePresenter;

public class AddPortfolioPresenter extends BasePresenter<IPortfolioView> {

    private final PortfolioDataSource mPortfolioDataSource =
            new PortfolioDataSource(new PortfolioLocalDataSource(), new PortfolioRemoteDataSource());
    public AddPortfolioPresenter(@NonNull IPortfolioView view) {
        super(view);
    }

    public void save(Portfolio portfolio) {
        // A negative id marks a new portfolio and goes to save; zero or more goes to edit, so id
        // -1 saves while id 0 edits.
        if (portfolio.getId() < 0) {
            mPortfolioDataSource.save(portfolio);
        } else{
            mPortfolioDataSource.edit(portfolio);
        }
    }
}
