/*
 * Builds the product list by asking billing for the market name, then fetching that user's
 * products for this app type and market from the API. Each returned DTO is mapped to a Product
 * whose id depends on the market and on whether the app version counts as pro.
 */
package com.drabenex.shop.infrastructure.service

import com.drabenex.shop.core.domain.Product
import com.drabenex.shop.core.service.BillingService
import com.drabenex.shop.core.service.ProductService
import com.drabenex.shop.infrastructure.client.ProductClient
import io.reactivex.rxjava3.core.Single

/**
 * Exact, case-sensitive match: "pro" is true, "Pro" or "pro " is false.
 */
fun String.isProVersion() = this == "pro"

class ApiProductService(
        private val productClient: ProductClient,
        private val getUserId: () -> Long,
        private val appType: String,
        private val billingService: BillingService,
        val getAppVersion: () -> String
): ProductService {

    /**
     * getUserId is read only once the market name arrives, and the name is upper-cased before it
     * goes into the query.
     */
    override fun find(): Single<List<Product>> {
        return billingService.getMarketName().flatMap { marketName ->
            productClient.getCommonProducts(getUserId(), appType, marketName.uppercase())
                    .map { productsDTO ->
                        productsDTO.list.map {
                            // getAppVersion is called once per product, and a null appItemType
                            // leaves type null.
                            Product(
                                    id = it.getProductId(marketName.uppercase(), getAppVersion().isProVersion()),
                                    price = it.price,
                                    type = it.appItemType?.toString()
                            )
                        }
                    }
        }
    }
}
