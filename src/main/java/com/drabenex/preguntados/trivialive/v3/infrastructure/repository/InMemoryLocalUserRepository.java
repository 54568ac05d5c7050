/*
 * Serves a LocalUser fixed at construction through a lazy Single; nothing can replace it, so every
 * subscription to find yields the same instance.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.repository;

import com.drabenex.preguntados.trivialive.v3.core.domain.user.LocalUser;
import com.drabenex.preguntados.trivialive.v3.core.repository.LocalUserRepository;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public final class InMemoryLocalUserRepository implements LocalUserRepository {

    private final LocalUser localUser;

    public InMemoryLocalUserRepository(LocalUser localUser) {
        this.localUser = localUser;
    }

    @Override
    public Single<LocalUser> find() {
        Single<LocalUser> single = Single.fromCallable(new Callable<LocalUser>() {
            @Override
            public final LocalUser call() {
                // RxJava 2's fromCallable turns a null return into an error, so a null constructor
                // argument fails here at subscription.
                return InMemoryLocalUserRepository.this.localUser;
            }
        });
        return single;
    }
}
