/*
 * Registers products by saving them locally before handing them to billing, and reports any
 * failure to the tracker.
 */
package com.drabenex.shop.core.service

import com.drabenex.shop.core.domain.Product
import com.drabenex.shop.core.repository.ProductRepository
import com.drabenex.shop.core.tracker.Tracker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class RegisterProductsService(private val repository: ProductRepository, private val billingService: BillingService, private val shopTracker: Tracker) {

    fun areProductLoaded(): Single<Boolean> = billingService.areProductsLoaded()

    /**
     * Billing registration is subscribed only after the save completes, so a failed save means
     * billing never sees the products.
     */
    operator fun invoke(products: List<Product>): Completable {
        return repository.save(products)
            .andThen(billingService.register(products))
            .doOnError {
                shopTracker.trackRegisterProductError(it)
            }
    }

}
