package com.renreno.models.source;

import java.util.List;

/**
 * Pairs a local and a remote IDataSource for one type and answers every IDataSource call from the
 * local one alone. These fields are private, so subclasses that need the remote side keep their
 * own reference to it. Subclasses can also override single calls to reroute them.
 */
public abstract class BaseDataSource<T> implements IDataSource<T> {

    private final IDataSource<T> mLocalDataSource;
    private final IDataSource<T> mRemoteDataSource;

    public BaseDataSource(IDataSource<T> localDataSource, IDataSource<T> remoteDataSource) {
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
    }

    @Override
    public List<T> getList() {
        return mLocalDataSource.getList();
    }

    @Override
    public T getById(int id) {
        return mLocalDataSource.getById(id);
    }

    @Override
    public T save(T t) {
        return mLocalDataSource.save(t);
    }

    @Override
    public T edit(T t) {
        return mLocalDataSource.edit(t);
    }

    @Override
    public void delete(int id) {
        mLocalDataSource.delete(id);
    }

    @Override
    public void delete(T t) {
        mLocalDataSource.delete(t);
    }
}
