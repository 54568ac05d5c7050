/*
 * Builds serializable presentation models from Minishop domain data. One path gives a
 * multi-product view with the three highest discounted-price products and an optional featured
 * product. The other gives a single-product view from the first product. Each product's items
 * become item views. A product gets an asset view only when it names an asset and the dynamic
 * feature asset toggle is on; that URL uses the asset service's base URL and the device density.
 */
package com.drabenex.preguntados.minishop.v2.presentation.action

import com.drabenex.preguntados.minishop.module.ToggleService
import com.drabenex.preguntados.minishop.v2.core.domain.Item
import com.drabenex.preguntados.minishop.v2.core.domain.Minishop
import com.drabenex.preguntados.minishop.v2.core.domain.Product
import com.drabenex.preguntados.minishop.v2.core.domain.isRecommended
import com.drabenex.preguntados.minishop.v2.core.service.AssetService
import com.drabenex.preguntados.minishop.v2.core.service.DeviceService
import com.drabenex.preguntados.minishop.v2.presentation.model.AssetView
import com.drabenex.preguntados.minishop.v2.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.v2.presentation.model.MultiProductMinishopItem
import com.drabenex.preguntados.minishop.v2.presentation.model.ProductItemView
import com.drabenex.preguntados.minishop.v2.presentation.model.SingleProductMinishopItem
import java.util.Locale

class ItemViewFactory(
    private val assetService: AssetService,
    private val deviceService: DeviceService,
    private val toggleService: ToggleService
) {

    fun multiProductItem(
        minishop: Minishop,
        trigger: String,
        minishopTime: Long
    ): MultiProductMinishopItem {
        // Sorting ascending and taking the last three keeps the most expensive products by
        // discounted price, still in ascending order. For example, prices 1, 5, 3, 9 give 3, 5, 9.
        // With fewer than three products, all are kept.
        val products = createMultiProductItems(
            minishop.products
                .sortedBy { it.discountedPrice }
                .takeLast(ThreeExpensive)
        )

        return MultiProductMinishopItem(
            minishop.featured?.createMultiProductItem(),
            products,
            minishop.segment.name,
            trigger,
            minishopTime,
            minishop.remainingTime
        )
    }

    private fun createProductItemViews(list: List<Item>): List<ProductItemView> =
        list.map { ProductItemView(it.amount, it.type) }

    private fun createMultiProductItems(list: List<Product>): List<MultiProductItem> =
        list.map { it.createMultiProductItem() }

    private fun Product.createMultiProductItem() = MultiProductItem(
        id,
        createAssetView(asset),
        createProductItemViews(items),
        discount,
        discountedPrice,
        normalizedPrice,
        localizedPrice,
        isRecommended()
    )

    /**
     * Returns null when the asset name is null or the toggle is off, and the asset and device
     * services are queried only otherwise.
     */
    private fun createAssetView(s: String?): AssetView? =
        s?.takeIf { toggleService.isDynamicFeatureAssetEnabled() }?.let {
            val asset = assetService.findFor("minishop")
            // The density enum name is lowercased with the default locale and sent as the quality
            // query parameter.
            val density = deviceService.getDensity().name.lowercase(Locale.getDefault())
            AssetView(
                "${asset.baseUrl}?type=png&feature=minishop&name=$it&platform=android&quality=$density",
                asset.version
            )
        }

    fun singleProductItem(miniShop: Minishop, trigger: String): SingleProductMinishopItem {
        // first() throws NoSuchElementException when allProducts is empty, so callers must supply
        // at least one product.
        val product = miniShop.allProducts.first()

        return SingleProductMinishopItem(
            product.id,
            createProductItemViews(product.items),
            product.discountPercentage,
            product.originalPrice,
            product.localizedPrice,
            product.discountedPrice,
            product.normalizedPrice,
            miniShop.remainingTime,
            miniShop.segment.name,
            trigger
        )
    }

    companion object {
        /**
         * Number of products kept by multiProductItem after sorting by discounted price.
         */
        private const val ThreeExpensive = 3
    }

}
