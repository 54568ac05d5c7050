/*
 * Resolves the display price of a shop product: the product is looked up in the repository, the
 * billing service is asked for its store price, and both are merged into a Price. An empty lookup
 * fails the Single with UnknownShopProductException. Any failure from the store is replaced by a
 * price built locally from the product's configured price and the given currency prefix.
 */
package com.drabenex.shop.core.action

import com.drabenex.shop.core.domain.Price
import com.drabenex.shop.core.domain.Product
import com.drabenex.shop.core.domain.StorePrice
import com.drabenex.shop.core.exception.UnknownShopProductException
import com.drabenex.shop.core.repository.ProductRepository
import com.drabenex.shop.core.service.BillingService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class GetPrice(
    private val productRepository: ProductRepository,
    private val billingService: BillingService
) {

    private fun createUnknownProductError(productId: String) = UnknownShopProductException(productId)

    /**
     * Invoked with this as price. onErrorReturnItem takes a ready value, so createStorePrice runs
     * even when the store answers.
     */
    private fun fetchStorePrice(
        price: GetPrice,
        productId: String,
        defaultCurrencyPrefix: String,
        it: Product
    ) = price.billingService.getStorePrice(productId)
        .onErrorReturnItem(price.createStorePrice(it, defaultCurrencyPrefix))
        .mapToPrice(it.price)

    /**
     * Example: configured price 4.99 with prefix "USD " gives text "USD 4.99" in a dot-decimal
     * locale, and currency code "USD" because the prefix is trimmed.
     */
    private fun createStorePrice(it: Product, defaultCurrencyPrefix: String) =
        StorePrice(it.price, it.formatPrice(defaultCurrencyPrefix), defaultCurrencyPrefix.trim(), false)

    operator fun invoke(productId: String, defaultCurrencyPrefix: String): Single<Price> =
        productRepository[productId].switchIfEmpty(productError(productId))
            .flatMap(priceFunction(productId, defaultCurrencyPrefix))

    private fun priceFunction(productId: String, defaultCurrencyPrefix: String): (Product) -> Single<Price> {
        return { product -> fetchStorePrice(this, productId, defaultCurrencyPrefix, product) }
    }

    private fun productError(productId: String): Single<Product> =
        Single.error { createUnknownProductError(productId) }

    private fun Single<StorePrice>.mapToPrice(configuredPrice: Float) = map(PriceMapper(configuredPrice))

    private class PriceMapper(private val configuredPrice: Float) :
        Function<StorePrice, Price> {
        override fun apply(store: StorePrice) =
            Price(configuredPrice, store.price, store.localizedPrice, store.currencyCode)
    }
}
