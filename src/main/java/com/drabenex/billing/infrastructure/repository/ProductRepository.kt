/*
 * Reactive store of verified products: lookup by product id, listing all, a loaded check and bulk
 * saving.
 */
package com.drabenex.billing.infrastructure.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe

internal interface ProductRepository {
    fun find(productId: String): Maybe<VerifiedProduct>
    fun findAll(): Single<List<VerifiedProduct>>
    fun isLoaded(): Single<Boolean>
    fun saveAll(skuDetails: List<VerifiedProduct>): Completable
}
