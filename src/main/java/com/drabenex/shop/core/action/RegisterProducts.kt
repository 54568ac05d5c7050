package com.drabenex.shop.core.action

import com.drabenex.shop.core.domain.Product
import com.drabenex.shop.core.service.RegisterProductsService
import ht.Completable

class RegisterProducts(private val registerProductsService: RegisterProductsService) {
    /**
     * Passes the list straight to the service, including an empty one.
     */
    operator fun invoke(products: List<Product>): Completable = registerProductsService(products)
}
