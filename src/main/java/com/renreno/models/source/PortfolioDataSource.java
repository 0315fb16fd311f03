/*
 * Portfolio data source whose standard IDataSource calls all pass through to BaseDataSource and so
 * to the local source. The three list-by queries go straight to the remote source. The overrides
 * add no behaviour of their own.
 */
package com.renreno.models.source;

import com.renreno.models.RenrenoUserInfoSkill;
import com.renreno.models.Portfolio;
import com.renreno.models.source.local.PortfolioLocalDataSource;
import com.renreno.models.source.remote.PortfolioRemoteDataSource;

import java.util.List;

public class PortfolioDataSource extends BaseDataSource<Portfolio> {

    private PortfolioLocalDataSource mPortfolioLocalDataSource;
    private PortfolioRemoteDataSource mPortfolioRemoteDataSource;

    public PortfolioDataSource(IDataSource<Portfolio> localDataSource, IDataSource<Portfolio> remoteDataSource) {
        super(localDataSource, remoteDataSource);
        // Both casts throw ClassCastException unless the caller passes a PortfolioLocalDataSource
        // and a PortfolioRemoteDataSource. The typed copies are needed to reach query methods that
        // IDataSource lacks.
        mPortfolioLocalDataSource = (PortfolioLocalDataSource) localDataSource;
        mPortfolioRemoteDataSource = (PortfolioRemoteDataSource) remoteDataSource;
    }

    @Override
    public List<Portfolio> getList() {
        return super.getList();
    }

    @Override
    public Portfolio getById(int id) {
        return super.getById(id);
    }

    @Override
    public Portfolio save(Portfolio portfolio) {
        return super.save(portfolio);
    }

    @Override
    public Portfolio edit(Portfolio portfolio) {
        return super.edit(portfolio);
    }

    @Override
    public void delete(int id) {
        super.delete(id);
    }

    @Override
    public void delete(Portfolio portfolio) {
        super.delete(portfolio);
    }

    /**
     * Only the remote source answers these lookups; the local source is not consulted.
     */
    public List<Portfolio> getListBySkillId(int id) {
        return mPortfolioRemoteDataSource.getListBySkillId(id);
    }

    public List<Portfolio> getListBySkill(RenrenoUserInfoSkill skill) {
        return mPortfolioRemoteDataSource.getListBySkill(skill);
    }

    public List<Portfolio> getListBySubgroup(int subgroupId) {
        return mPortfolioRemoteDataSource.getListBySubgroup(subgroupId);
    }
}
