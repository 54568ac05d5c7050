/*
 * Delays a session lookup. check waits two seconds on IntervalTimer, then asks CredentialsService
 * whether the user has a session and yields that answer as a Single.
 */
package com.drabenex.preguntados.splash.core.domain.action;

import com.drabenex.preguntados.splash.core.service.CredentialsService;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class UserSessionChecker {
    private final CredentialsService service;
    private final IntervalTimer timer;

    public final Single<Boolean> check() {
        // single(false) gives false only if nothing is emitted. The timer emits exactly one tick,
        // so the result is normally the service's answer, and errors from either source pass
        // through.
        Single<Boolean> sessionCheck = this.timer.start(2L).flatMapSingle(new Function<Long, Single<Boolean>>() {
            @Override
            public final Single<Boolean> apply(Long it) {
                return UserSessionChecker.this.service.userHasSession();
            }
        }).single(false);
        return sessionCheck;
    }

    public UserSessionChecker(CredentialsService service, IntervalTimer timer) {
        this.service = service;
        this.timer = timer;
    }
}
