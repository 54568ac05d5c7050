/*
 * Delegates to the repository: each invoke calls LocalUserRepository.find anew and returns its
 * Single of the local user, with no caching or transformation added here.
 */
package com.drabenex.preguntados.trivialive.v3.core.action;

import com.drabenex.preguntados.trivialive.v3.core.domain.user.LocalUser;
import com.drabenex.preguntados.trivialive.v3.core.repository.LocalUserRepository;

import io.reactivex.Single;

public final class FindLocalUser {
    private final LocalUserRepository localUserRepository;

    public FindLocalUser(LocalUserRepository localUserRepository) {
        this.localUserRepository = localUserRepository;
    }

    public final Single<LocalUser> invoke() {
        return localUserRepository.find();
    }
}
