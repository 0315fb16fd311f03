/*
 * CRUD contract for items of type T identified by int ids.
 */
package com.renreno.models.source;

import java.util.List;

public interface IDataSource<T> {
    List<T> getList();
    T getById(int id);
    T save(T t);
    T edit(T t);
    void delete(int id);
    void delete(T t);
}
