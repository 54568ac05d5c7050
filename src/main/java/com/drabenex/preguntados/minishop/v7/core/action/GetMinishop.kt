/*
 * Builds a sorted Minishop for a trigger by joining the retrieved minishop info with the shop's
 * product catalog. The chain in invoke runs in this order: retrieve, fetch products, validate,
 * create, sort. If retrieval yields nothing, the Maybe completes empty. If the info matches no
 * shop product, it ends in InvalidMiniShopException. A pair of the info and its built products
 * carries state between steps and is read through the minishopInfo and products extension
 * properties.
 */
package com.drabenex.preguntados.minishop.v7.core.action

import com.drabenex.preguntados.minishop.module.core.domain.ShopProduct
import com.drabenex.preguntados.minishop.module.core.service.ShopService
import com.drabenex.preguntados.minishop.v7.core.domain.Discount
import com.drabenex.preguntados.minishop.v7.core.domain.Item
import com.drabenex.preguntados.minishop.v7.core.domain.Minishop
import com.drabenex.preguntados.minishop.v7.core.domain.Price
import com.drabenex.preguntados.minishop.v7.core.domain.Product
import com.drabenex.preguntados.minishop.v7.core.domain.Segment
import com.drabenex.preguntados.minishop.v7.core.domain.exceptions.InvalidMiniShopException
import com.drabenex.preguntados.minishop.v7.core.domain.info.DiscountInfo
import com.drabenex.preguntados.minishop.v7.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.v7.core.domain.info.ProductInfo
import com.drabenex.preguntados.minishop.v7.core.domain.info.ProductItemInfo
import com.drabenex.preguntados.minishop.v7.core.service.RetrieveMiniShop
import com.drabenex.preguntados.minishop.v7.core.service.SortService

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

private typealias MinishopWithProducts = Pair<MinishopInfo, List<Product>>

class GetMinishop(
    private val service: ShopService,
    private val retrieveMiniShop: RetrieveMiniShop,
    private val minishopSortService: SortService
) {

    // The trigger is used twice: once to retrieve the minishop, then again as the trigger ID
    // stored in the built Minishop.
    operator fun invoke(trigger: String): Maybe<Minishop> {
        return retrieveMiniShop(trigger)
            .flatMapSingle(::productsWithInfo)
            .flatMap(::validateProducts)
            .flatMap { createMinishop(it, trigger) }
            .map(minishopSortService::sort)


    }

    private fun productsWithInfo(minishopInfo: MinishopInfo): Single<MinishopWithProducts> =
        fetchProducts(minishopInfo).map { minishopInfo to it }

    private fun createMinishop(
        minishopWithProducts: MinishopWithProducts,
        triggerID: String
    ): Maybe<Minishop> = Maybe.fromCallable { minishopWithProducts.toMinishop(triggerID) }

    // Only the first emission of the catalog is used. If getProducts emits nothing,
    // first(emptyList()) yields an empty list, which validateProducts then turns into an error.
    private fun fetchProducts(minishopInfo: MinishopInfo): Single<List<Product>> =
        service.getProducts().toObservable()
            .map { shopProducts -> mapProducts(shopProducts, minishopInfo) }
            .first(emptyList())

    // Keeps only the shop products listed in the minishop info and builds them with their info
    private fun mapProducts(
        products: List<ShopProduct>,
        minishopInfo: MinishopInfo
    ) =
        products.filter { product -> minishopInfo.products.find { it.id == product.id } != null }
            .map { product ->
                val productInfo = minishopInfo.products.first { it.id == product.id }
                // Result order follows the shop's list, not the info's. For example, shop [B, A]
                // with info [A, B] gives [B, A] before the sort service runs. If the info lists an
                // id twice, the first entry wins.
                product.toProduct(productInfo)

            }

    private fun validateProducts(
        minishopWithProducts: MinishopWithProducts
    ): Maybe<MinishopWithProducts> =
        if (minishopWithProducts.second.isEmpty()) {
            // An empty product list becomes an error rather than an empty Maybe, so subscribers
            // get InvalidMiniShopException instead of a silent completion.
            Maybe.error(InvalidMiniShopException())
        } else {
            Maybe.fromCallable { minishopWithProducts }
        }


    // Id, items, discount, tag and asset come from the minishop info. Only the three price fields
    // come from the shop product.
    private fun ShopProduct.toProduct(product: ProductInfo): Product =
        Product(
            product.id,
            product.items.map { it.toItem() },
            product.discount.toDiscount(),
            Price(
                localizedPrice,
                localizedPriceWithCurrency,
                normalizedPrice
            ),
            product.tag,
            product.asset
        )

    private fun ProductItemInfo.toItem(): Item {
        return Item(amount, type, description, asset)
    }

    private fun DiscountInfo.toDiscount(): Discount? {
        // The Discount is built before the type check, so getValue().toInt() runs even for
        // ZERO_DISCOUNT.
        val discount = Discount(this.getType(), this.getValue().toInt())
        // A ZERO_DISCOUNT type maps to null, leaving the product without a discount.
        return if (this.getType() == "ZERO_DISCOUNT")
            null
        else discount
    }


    private fun MinishopWithProducts.toMinishop(triggerID: String) = Minishop(
        minishopInfo.type,
        products,
        Segment(minishopInfo.segment),
        minishopInfo.remainingTime,
        triggerID
    )

    private val MinishopWithProducts.minishopInfo: MinishopInfo
        get() = this.first
    private val MinishopWithProducts.products: List<Product>
        get() = this.second
}
