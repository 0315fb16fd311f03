/*
 * Local Nursling source behind IDataSource: every read returns null, save and edit return null
 * rather than their argument, and both delete overloads do nothing, so no storage is touched.
 */
package com.renreno.models.source.local;

import com.renreno.models.Nursling;
import com.renreno.models.source.IDataSource;

import java.util.List;

public class NurslingLocalDataSource implements IDataSource<Nursling> {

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
        return null;
    }

    @Override
    public Nursling edit(Nursling data) {
        return null;
    }

    @Override
    public void delete(Nursling data) {

    }

    @Override
    public void delete(int id) {

    }
}
