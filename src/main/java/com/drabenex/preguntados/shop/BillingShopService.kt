/*
 * Implements ShopService by delegating to the Shop library, turning ProductDTOs into Shop products
 * and Shop prices into ProductPrice. The id sent to Shop comes from the marketplace name and
 * whether the app is the pro version, so one DTO can map to different ids.
 */
package com.drabenex.preguntados.shop

import androidx.fragment.app.FragmentActivity
import com.drabenex.gamescommon.shop.dto.ProductDTO
import com.drabenex.preguntados.flavorfeatures.ApplicationVersion
import com.drabenex.preguntados.products.marketPlaceName
import com.drabenex.preguntados.shop.domain.model.ProductPrice
import com.drabenex.preguntados.shop.infrastructure.repository.ProductRepositoryInstanceProvider
import com.drabenex.shop.Shop
import com.drabenex.shop.core.domain.Product
import ht.b_2
import ht.d0_2

class BillingShopService(private val applicationVersion: ApplicationVersion) : ShopService {

    override fun purchase(productId: String, referral: String, type: String): b_2 {
        // Shop.purchase runs as soon as this method runs, since it is d's argument; the elements
        // from findAll are discarded by ignoreElements.
        return ProductRepositoryInstanceProvider.provide()
            .findAll()
            .ignoreElements()
            .d(Shop.purchase(productId, referral, type))
    }

    override fun register(activity: FragmentActivity) {
        Shop.registerActivity(activity)
    }

    override fun unregister(activity: FragmentActivity) {
        Shop.unregisterActivity(activity)
    }

    override fun products(products: List<ProductDTO>): b_2 =
        Shop.registerProducts(products.map {
            Product(
                it.getProductId(marketPlaceName, applicationVersion.isProVersion),
                it.price,
                it.appItemType?.toString()
            )
        })

    override fun getStorePrice(product: ProductDTO, currencyPrefix: String): d0_2<ProductPrice> {
        // Uses the same id derivation as products, so the price is looked up under the id the
        // product was registered with.
        val id = product.getProductId(marketPlaceName, applicationVersion.isProVersion)
        return Shop.getPrice(id, currencyPrefix)
                .z { it.toProductPrice() }
    }
}
