/*
 * Contract for recording a referral by id, referrer and source, completing without a value.
 */
package com.drabenex.dashboard.domain.contract

import io.reactivex.rxjava3.core.Completable

interface ReferralsRepository {

    fun addReferral(id: Long, from: Long, source: String): Completable

}
