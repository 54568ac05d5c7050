/*
 * Builds a Minishop for a trigger by chaining reactive steps: fetch the minishop configuration,
 * load the store's products, keep only the configured ones, reject an empty result and assemble
 * the model. Each step is a Maybe or Single joined by flatMap, so a configuration lookup that
 * yields nothing ends the chain with no value, and any error reaches the subscriber. The store
 * data supplies each product's prices, while the configuration supplies its items, discount, tag
 * and asset.
 */
package com.drabenex.preguntados.minishop.v8.core.action

import com.drabenex.preguntados.minishop.module.core.domain.ShopProduct
import com.drabenex.preguntados.minishop.module.core.service.ShopService
import com.drabenex.preguntados.minishop.v8.core.domain.Discount
import com.drabenex.preguntados.minishop.v8.core.domain.Item
import com.drabenex.preguntados.minishop.v8.core.domain.Minishop
import com.drabenex.preguntados.minishop.v8.core.domain.Price
import com.drabenex.preguntados.minishop.v8.core.domain.Product
import com.drabenex.preguntados.minishop.v8.core.domain.Segment
import com.drabenex.preguntados.minishop.v8.core.domain.exceptions.InvalidMiniShopException
import com.drabenex.preguntados.minishop.v8.core.domain.info.DiscountInfo
import com.drabenex.preguntados.minishop.v8.core.domain.info.MinishopInfo
import com.drabenex.preguntados.minishop.v8.core.domain.info.ProductInfo
import com.drabenex.preguntados.minishop.v8.core.domain.info.ProductItemInfo
import com.drabenex.preguntados.minishop.v8.core.service.RetrieveMiniShop
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class GetMinishop(
    private val service: ShopService,
    private val retrieveMiniShop: RetrieveMiniShop
) {

    operator fun invoke(trigger: MinishopTrigger): Maybe<Minishop> {
        return retrieveMiniShop.invoke(trigger)
            .flatMapSingle { info ->
                productsWithInfo(info)
            }
            .flatMap { pair ->
                validateProducts(pair)
            }
            .flatMap {
                buildMinishop(it, trigger)
            }.map { it.sortedProducts() }
    }

    private fun validateProducts(pair: Pair<MinishopInfo, List<Product>>): Maybe<Pair<MinishopInfo, List<Product>>> {
        // An empty match becomes InvalidMiniShopException rather than an empty Maybe, so a
        // configuration whose product ids are all absent from the store ends in an error.
        return if (pair.second.isEmpty())
            Maybe.error(InvalidMiniShopException())
        else Maybe.fromCallable { pair }
    }

    private fun buildMinishop(
        pair: Pair<MinishopInfo, List<Product>>,
        trigger: String
    ): Maybe<Minishop> {
        return Maybe.fromCallable {
            Minishop(
                pair.first.type,
                pair.second,
                Segment(pair.first.segment),
                pair.first.remainingTime,
                trigger,
                pair.first.design
            )
        }
    }

    private fun productsWithInfo(info: MinishopInfo): Single<Pair<MinishopInfo, List<Product>>> =
        fetchProducts(info).map { products -> info to products }

    /**
     * If the store call gives no value, an empty product list is used, which validateProducts then
     * rejects.
     */
    private fun fetchProducts(info: MinishopInfo): Single<List<Product>> =
        service.getProducts().map { matchProducts(it, info) }
            .toMaybe()
            .defaultIfEmpty(emptyList())

    // Keeps only the shop products that are configured in the minishop info.
    private fun matchProducts(shopProducts: List<ShopProduct>, info: MinishopInfo): List<Product> {
        // Order follows the store list, and the first configured entry with a matching id wins:
        // store ids [a, b, c] with configured [c, a] give products a then c.
        return shopProducts.filter { shopProduct ->
            info.products.firstOrNull { it.id == shopProduct.id } != null
        }.map { product -> product to info.products.first { it.id == product.id } }
            .map { toProduct((it.first), it.second) }
    }

    private fun toProduct(product: ShopProduct, info: ProductInfo) = Product(
        info.id, info.items.map { it.toItem() },
        info.discount.toDiscount(), Price(
            product.localizedPrice,
            product.localizedPriceWithCurrency,
            product.normalizedPrice
        ),
        info.tag,
        info.asset
    )

    /**
     * The Discount is always built, then dropped for ZERO_DISCOUNT, so such products carry a null
     * discount.
     */
    private fun DiscountInfo.toDiscount() =
        Discount(type, value.toInt()).let {
            if (type == "ZERO_DISCOUNT") null else it
        }

    private fun ProductItemInfo.toItem() =
            Item(amount, type, description, itemAsset, iconAsset)

}
