/*
 * Abstracts renewing a user's attempts, given by numeric id, as a Completable.
 */
package com.drabenex.preguntados.elrerio.lobby.core.domain;

import io.reactivex.Completable;

public interface RenewAttemptsService {
    Completable renew(long userId);
}
