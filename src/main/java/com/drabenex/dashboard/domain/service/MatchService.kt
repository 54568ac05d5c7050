/*
 * Creates a match against an opponent id with a referral string by delegating to
 * MatchesRepository, which emits a single Long.
 */
package com.drabenex.dashboard.domain.service

import com.drabenex.dashboard.domain.contract.MatchesRepository
import io.reactivex.rxjava3.core.Single

class MatchService(private val matchesRepository: MatchesRepository) {
    fun createMatch(opponent: Long, referral: String): Single<Long> = matchesRepository.create(opponent, referral)
}
