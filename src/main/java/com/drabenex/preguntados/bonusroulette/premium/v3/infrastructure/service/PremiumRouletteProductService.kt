/*
 * Looks up a shop product by id, prices it in USD through the shop service and wraps the result as
 * a roulette Product under the requested id. Lookup failures become ErrorRetrievingProduct, while
 * pricing failures pass through unchanged.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.infrastructure.service

import com.drabenex.preguntados.bonusroulette.premium.v3.core.Product
import com.drabenex.preguntados.bonusroulette.premium.v3.core.exceptions.ErrorRetrievingProduct
import com.drabenex.preguntados.bonusroulette.premium.v3.core.service.ProductService
import com.drabenex.preguntados.shop.ShopService
import com.drabenex.preguntados.shop.domain.repository.Products
import io.reactivex.BackpressureStrategy
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class PremiumRouletteProductService(private val service: ShopService, private val products: Products) : ProductService {

    companion object {
        /**
         * Builds a new error on each call, so each failed subscription gets its own instance.
         */
        fun createRetrievalError(): Throwable = ErrorRetrievingProduct()
    }

    override fun get(productId: String): Maybe<Product> {
        // If the lookup emits nothing, singleElement completes the Maybe empty. If it emits more
        // than one product, singleElement fails instead.
        return Observable.fromPublisher(products.find(productId).toFlowable(BackpressureStrategy.BUFFER))
                .onErrorResumeWith(Observable.error { createRetrievalError() })
                .flatMapSingle { product ->
                    Single.fromPublisher(service.getStorePrice(product.productDto, "USD").toFlowable()).map { price -> createProduct(price, productId)
                    }
                }
                .singleElement()
    }

}
