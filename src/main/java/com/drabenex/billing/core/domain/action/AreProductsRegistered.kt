package com.drabenex.billing.core.domain.action

import com.drabenex.billing.core.domain.service.ProductsService
import ht.d0_2

class AreProductsRegistered(private val productsService: ProductsService) {
    /**
     * "Registered" here is whatever the products service reports as loaded.
     */
    operator fun invoke(): d0_2<Boolean> = productsService.areProductsLoaded()
}
