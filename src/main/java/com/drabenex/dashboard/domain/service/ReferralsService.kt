/*
 * Adds a referral for a product id with a context string, either completing or failing.
 */
package com.drabenex.dashboard.domain.service

import io.reactivex.rxjava3.core.Completable

interface ReferralsService {
    fun addReferral(productId: Long, context: String): Completable
}
