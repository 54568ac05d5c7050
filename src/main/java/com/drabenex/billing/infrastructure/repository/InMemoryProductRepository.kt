/*
 * Keeps verified products in a map keyed by sku, behind the reactive ProductRepository calls; each
 * call reads or writes the map only when subscribed.
 */
package com.drabenex.billing.infrastructure.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe

internal class InMemoryProductRepository : ProductRepository {

    /**
     * A later product with the same sku replaces the earlier one.
     */
    private val details = mutableMapOf<String, VerifiedProduct>()

    override fun find(productId: String): Maybe<VerifiedProduct> =
        Maybe.fromCallable { details[productId] }

    override fun findAll(): Single<List<VerifiedProduct>> = Single.fromCallable { details.values.toList() }

    internal fun addProduct(product: VerifiedProduct) {
        details[product.sku] = product
    }

    /**
     * True once any product has been saved.
     */
    override fun isLoaded(): Single<Boolean> = Single.fromCallable { details.isNotEmpty() }

    override fun saveAll(skuDetails: List<VerifiedProduct>): Completable = Completable.fromAction {
        skuDetails.forEach {
            addProduct(it)
        }
    }
}
