/*
 * Implements ReferralsService by delegating to ReferralsRepository and filling in the current
 * user's ID, so callers pass only the inviter and the referral.
 */
package com.drabenex.dashboard.infrastructure.service

import com.drabenex.dashboard.di.UserIdProvider
import com.drabenex.dashboard.domain.contract.ReferralsRepository
import com.drabenex.dashboard.domain.service.ReferralsService
import io.reactivex.rxjava3.core.Completable

class ApiReferralsService(
    private val userIdProvider: UserIdProvider,
    private val referralsRepository: ReferralsRepository
) : ReferralsService {

    override fun addReferral(inviterId: Long, referral: String): Completable {
        // The user ID is read when addReferral is called, not when the Completable is subscribed.
        return referralsRepository.addReferral(userIdProvider.getUserId(), inviterId, referral)
    }
}
