/*
 * Contract whose renewAttempts takes a RenewalType and returns a Completable, so callers learn
 * only success or failure and get no new attempts value back.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.service

import com.drabenex.preguntados.survival.v2.ranking.presentation.attempts.RenewalType
import io.reactivex.rxjava3.core.Completable

interface AttemptsService {

    fun renewAttempts(renewalType: RenewalType): Completable
}
