/*
 * Implements VersionService by handing off to the shared ProVersionCallable, so the pro check runs
 * again on each subscription to the returned Single.
 */
package com.drabenex.preguntados.secondchance.v2.infrastructure.service;

import io.reactivex.Single;

import com.drabenex.preguntados.secondchance.v2.core.service.VersionService;

import java.util.concurrent.Callable;

public final class AppVersionService implements VersionService {

    @Override
    public Single<Boolean> isVersionPro() {

        Single<Boolean> single = Single.fromCallable((Callable) ProVersionCallable.instance);
        return single;
    }
}
