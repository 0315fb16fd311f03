package com.renreno.models.source.remote;

/**
 * Базовый класс для работы с REST API
 */

abstract class BaseRemoteDataSource<T> {

    /**
     * T is the service type, which SkillRemoteDataSource binds to UserApiSet.
     */
    private Class<T> mService;

    private String getServerUrl() {
        return "";
    }

}
