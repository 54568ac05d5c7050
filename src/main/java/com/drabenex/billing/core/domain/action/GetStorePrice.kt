/*
 * Gets a product's store price and turns a lookup that finds nothing into an error.
 */
package com.drabenex.billing.core.domain.action

import com.drabenex.billing.core.domain.exception.register.UnknownBillingProductException
import com.drabenex.billing.core.domain.model.ProductPrice
import com.drabenex.billing.core.domain.service.ProductsService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

class GetStorePrice(private val productsService: ProductsService) {

    /**
     * If getStorePrice completes without a value, switchIfEmpty subscribes to the handler, so the
     * caller gets UnknownBillingProductException carrying the id instead of an empty result.
     */
    operator fun invoke(productId: String): Single<ProductPrice> =
        productsService.getStorePrice(productId).switchIfEmpty(unknownProductHandler(productId))

    private fun unknownProductHandler(productId: String): SingleSource<ProductPrice> = SingleSource {
        it.onError(UnknownBillingProductException(productId))
    }
}
