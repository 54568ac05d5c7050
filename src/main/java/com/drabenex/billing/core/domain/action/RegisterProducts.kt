/*
 * Registers the given billable products by passing the list straight to ProductsService and
 * returning its Completable unchanged.
 */
package com.drabenex.billing.core.domain.action

import com.drabenex.billing.BillableProduct
import com.drabenex.billing.core.domain.service.ProductsService

import io.reactivex.rxjava3.core.Completable

class RegisterProducts(private val productsService: ProductsService) {

    operator fun invoke(products: List<BillableProduct>): Completable {
        return productsService.registerProducts(products)
    }
}
