/*
 * Looks up a premium roulette product and prices it: the product is found in the Products
 * repository, its shop DTO is priced in USD through ShopService, and createProduct builds the
 * Product from that price and the requested id.
 */
package com.drabenex.preguntados.bonusroulette.premium.infrastructure.service

import com.drabenex.gamescommon.shop.dto.ProductDTO
import com.drabenex.preguntados.bonusroulette.premium.core.Product
import com.drabenex.preguntados.bonusroulette.premium.v3.core.exceptions.ErrorRetrievingProduct
import com.drabenex.preguntados.bonusroulette.premium.core.service.ProductService
import com.drabenex.preguntados.shop.ShopService
import com.drabenex.preguntados.shop.domain.repository.Products
import io.reactivex.BackpressureStrategy
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class PremiumRouletteProductService(private val service: ShopService, private val products: Products) : ProductService {

    override fun get(productId: String): Maybe<Product> {
        // Any error from the repository lookup becomes ErrorRetrievingProduct; errors from the
        // later price call are passed on unchanged.
        return Observable.fromPublisher(products.find(productId).toFlowable(BackpressureStrategy.BUFFER)).onErrorResumeWith(Observable.error { ErrorRetrievingProduct() })
                .flatMapSingle { product ->

                    val productDto: ProductDTO = product.productDto
                    // An empty lookup ends as an empty Maybe through singleElement.
                    Single.fromPublisher(service.getStorePrice(productDto, "USD").toFlowable()).map { createProduct(it, productId) }
                }.singleElement()
    }
}
