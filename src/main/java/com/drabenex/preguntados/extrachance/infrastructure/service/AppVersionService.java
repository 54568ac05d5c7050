/*
 * Reports whether the app is the pro version; the lookup runs on each subscription and an
 * exception from it becomes the Single's error.
 */
package com.drabenex.preguntados.extrachance.infrastructure.service;

import com.drabenex.preguntados.extrachance.core.service.VersionService;

import io.reactivex.Single;

public final class AppVersionService implements VersionService {
    @Override
    public Single<Boolean> isVersionPro() {
        Single<Boolean> single = Single.fromCallable(ProVersionCallable.INSTANCE);
        return single;
    }
}
