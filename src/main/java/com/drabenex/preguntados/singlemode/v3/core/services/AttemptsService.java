/*
 * Renews attempts for a RenewalType, and the Completable signals whether the renewal finished or
 * failed.
 */
package com.drabenex.preguntados.singlemode.v3.core.services;

import com.drabenex.preguntados.attempts.core.domain.RenewalType;

import io.reactivex.Completable;

public interface AttemptsService {

    Completable renewAttempts(RenewalType renewalType);

}
