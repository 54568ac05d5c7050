package com.drabenex.dashboard.infrastructure.service

import com.drabenex.dashboard.di.UserIdProvider
import com.drabenex.dashboard.domain.contract.ReferralsRepository
import com.drabenex.dashboard.domain.service.ReferralsService
import ht.b_2

class ApiReferralsService(
    private val userIdProvider: UserIdProvider,
    private val referralsRepository: ReferralsRepository
) : ReferralsService {

    /**
     * The path id comes from userIdProvider; inviterId and referral go in the body.
     */
    override fun addReferral(inviterId: Long, referral: String): b_2 {
        return referralsRepository.addReferral(userIdProvider.getUserId(), inviterId, referral)
    }
}
