/*
 * Nursling data source that adds nothing to BaseDataSource, so the local source serves every call.
 */
package com.renreno.models.source;

import com.renreno.models.Nursling;

public class NurslingDataSource extends BaseDataSource<Nursling> {
    public NurslingDataSource(IDataSource<Nursling> localDataSource, IDataSource<Nursling> remoteDataSource) {
        super(localDataSource, remoteDataSource);
    }
}
