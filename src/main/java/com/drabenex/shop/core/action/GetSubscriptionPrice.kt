/*
 * Resolves a subscription product's price. The product is looked up in the repository, its store
 * price is fetched from the billing service, and the result is mapped into a SubscriptionPrice
 * that also keeps the store's free-trial flag. An empty lookup fails the Single with
 * UnknownShopProductException. Any store failure falls back to a locally built price from the
 * configured price and the currency prefix.
 */
package com.drabenex.shop.core.action

import com.drabenex.shop.core.domain.Product
import com.drabenex.shop.core.domain.StorePrice
import com.drabenex.shop.core.domain.SubscriptionPrice
import com.drabenex.shop.core.exception.UnknownShopProductException
import com.drabenex.shop.core.repository.ProductRepository
import com.drabenex.shop.core.service.BillingService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class GetSubscriptionPrice(
    private val productRepository: ProductRepository,
    private val billingService: BillingService
) {

    private fun createUnknownProductError(productId: String) = UnknownShopProductException(productId)

    /**
     * The fallback passed to onErrorReturnItem is built before subscription, so createStorePrice
     * runs even when the store succeeds.
     */
    private fun fetchStorePrice(
        price: GetSubscriptionPrice,
        productId: String,
        defaultCurrencyPrefix: String,
        it: Product
    ) = price.billingService.getStorePrice(productId)
        .onErrorReturnItem(price.createStorePrice(it, defaultCurrencyPrefix))
        .mapToSubscriptionPrice(it.price)

    /**
     * Example: price 9.99 with prefix "USD " gives "USD 9.99" in a dot-decimal locale and currency
     * code "USD". The last argument is always false.
     */
    private fun createStorePrice(it: Product, defaultCurrencyPrefix: String) =
        StorePrice(it.price, it.formatSubscriptionPrice(defaultCurrencyPrefix), defaultCurrencyPrefix.trim(), false)

    operator fun invoke(productId: String, defaultCurrencyPrefix: String): Single<SubscriptionPrice> =
        productRepository[productId].switchIfEmpty(productError(productId))
            .flatMap(subscriptionPriceFunction(productId, defaultCurrencyPrefix))

    private fun subscriptionPriceFunction(
        productId: String,
        defaultCurrencyPrefix: String
    ): (Product) -> Single<SubscriptionPrice> {
        return { product -> fetchStorePrice(this, productId, defaultCurrencyPrefix, product) }
    }

    private fun productError(productId: String): Single<Product> =
        Single.error { createUnknownProductError(productId) }

    private fun Single<StorePrice>.mapToSubscriptionPrice(configuredPrice: Float) =
        map(SubscriptionPriceMapper(configuredPrice))

    /**
     * Pairs the repository's configured price with the store's price, localized text, currency
     * code and free-trial flag.
     */
    private class SubscriptionPriceMapper(private val configuredPrice: Float) :
        Function<StorePrice, SubscriptionPrice> {
        override fun apply(store: StorePrice) =
            SubscriptionPrice(
                configuredPrice,
                store.price,
                store.localizedPrice,
                store.currencyCode,
                store.hasFreeTrial
            )
    }
}
