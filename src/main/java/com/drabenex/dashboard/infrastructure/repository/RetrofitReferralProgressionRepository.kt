/*
 * Sends a referral through the Retrofit client: the referral id and referral string are packed
 * into an AddReferralRequest, the user id is passed as its own argument, and the client's
 * Completable is returned unchanged.
 */
package com.drabenex.dashboard.infrastructure.repository

import com.drabenex.dashboard.domain.contract.ReferralsRepository
import com.drabenex.dashboard.infrastructure.retrofit.AddReferralRequest
import com.drabenex.dashboard.infrastructure.retrofit.ReferralProgressionClient
import io.reactivex.rxjava3.core.Completable

class RetrofitReferralProgressionRepository(private val retrofitClient: ReferralProgressionClient) :
        ReferralsRepository {
    override fun addReferral(userId: Long, referralId: Long, referral: String): Completable {
        return retrofitClient.addReferral(userId, createAddReferralRequest(referralId, referral))
    }

    private fun createAddReferralRequest(
        referralId: Long,
        referral: String
    ): AddReferralRequest {
        return AddReferralRequest(referralId, referral)
    }
}
