/*
 * Remote Nursling source behind IDataSource: reads return null, save and edit hand back their
 * argument unchanged, and both deletes do nothing, so no request is sent.
 */
package com.renreno.models.source.remote;

import com.renreno.models.Nursling;
import com.renreno.models.source.IDataSource;

import java.util.List;

public class NurslingRemoteDataSource implements IDataSource<Nursling> {

    @Override
    public List<Nursling> getList() {
        return null;
    }

    @Override
    public Nursling getById(int id) {
        return null;
    }

    @Override
    public Nursling save(Nursling data) {
        return data;
    }

    @Override
    public Nursling edit(Nursling data) {
        return data;
    }

    @Override
    public void delete(Nursling data) {

    }

    @Override
    public void delete(int id) {

    }
}
