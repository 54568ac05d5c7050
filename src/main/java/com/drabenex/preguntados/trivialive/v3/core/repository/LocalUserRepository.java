/*
 * Looks up the local user and emits it as a Single.
 */
package com.drabenex.preguntados.trivialive.v3.core.repository;

import com.drabenex.preguntados.trivialive.v3.core.domain.user.LocalUser;

import io.reactivex.Single;

public interface LocalUserRepository {
    Single<LocalUser> find();
}
