package com.drabenex.dashboard.domain.service

import com.drabenex.dashboard.domain.contract.MatchesRepository
import ht.d0_2

class MatchService(private val matchesRepository: MatchesRepository) {
    /**
     * Only delegates to the repository; opponent and referral are not validated here.
     */
    fun createMatch(opponent: Long, referral: String): d0_2<Long> = matchesRepository.create(opponent, referral)
}
