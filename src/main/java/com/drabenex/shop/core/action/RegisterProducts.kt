/*
 * Hands a list of products to the registration service and returns its Completable, adding no
 * logic of its own.
 */
package com.drabenex.shop.core.action

import com.drabenex.shop.core.domain.Product
import com.drabenex.shop.core.service.RegisterProductsService
import io.reactivex.rxjava3.core.Completable

class RegisterProducts(private val registerProductsService: RegisterProductsService) {
    operator fun invoke(products: List<Product>): Completable = registerProductsService(products)
}
