package com.drabenex.billing.core.domain.action

import com.drabenex.billing.core.domain.exception.register.UnknownBillingProductException
import com.drabenex.billing.core.domain.model.ProductPrice
import com.drabenex.billing.core.domain.service.ProductsService
import ht.d0_2
import ht.h0_2

class GetStorePrice(private val productsService: ProductsService) {

    operator fun invoke(productId: String): d0_2<ProductPrice> =
        productsService.getStorePrice(productId).N(unknownProductHandler(productId))

    /**
     * This handler only ever signals an error, never a price, and names the requested id in it.
     */
    private fun unknownProductHandler(productId: String): h0_2<ProductPrice> = h0_2 {
        it.onError(UnknownBillingProductException(productId))
    }
}
