/*
 * Reports whether products are registered by asking ProductsService whether its products are
 * loaded.
 */
package com.drabenex.billing.core.domain.action

import com.drabenex.billing.core.domain.service.ProductsService
import io.reactivex.rxjava3.core.Single

class AreProductsRegistered(private val productsService: ProductsService) {
    operator fun invoke(): Single<Boolean> = productsService.areProductsLoaded()
}
