/*
 * Maps minishop domain objects into view models for either a multi-product or a single-product
 * minishop screen. Both public builders share private mappers for products, items, discounts,
 * designs and asset URLs. Asset URLs combine the asset service's minishop base URL with the
 * product's asset name and the device density. The multi-product view keeps the featured product
 * apart and shows at most the three products with the highest discounted prices. The
 * single-product view uses only the first entry of allProducts.
 */
package com.drabenex.preguntados.minishop.v6.presentation.action

import com.drabenex.preguntados.minishop.core.service.AssetService
import com.drabenex.preguntados.minishop.v6.core.domain.Item
import com.drabenex.preguntados.minishop.v6.core.domain.Minishop
import com.drabenex.preguntados.minishop.v6.core.domain.Product
import com.drabenex.preguntados.minishop.v6.core.domain.design.AssetInfo
import com.drabenex.preguntados.minishop.v6.core.domain.design.Design
import com.drabenex.preguntados.minishop.v6.core.domain.design.Gradient
import com.drabenex.preguntados.minishop.v6.core.domain.design.Placement
import com.drabenex.preguntados.minishop.v6.core.domain.isRecommended
import com.drabenex.preguntados.minishop.v6.core.service.DeviceService
import com.drabenex.preguntados.minishop.v6.core.service.DiscountLocalizationService
import com.drabenex.preguntados.minishop.v6.presentation.model.AssetInfoView
import com.drabenex.preguntados.minishop.v6.presentation.model.AssetView
import com.drabenex.preguntados.minishop.v6.presentation.model.DesignItemView
import com.drabenex.preguntados.minishop.v6.presentation.model.DiscountViewConfiguration
import com.drabenex.preguntados.minishop.v6.presentation.model.GradientView
import com.drabenex.preguntados.minishop.v6.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.v6.presentation.model.MultiProductMinishopItem
import com.drabenex.preguntados.minishop.v6.presentation.model.PlacementView
import com.drabenex.preguntados.minishop.v6.presentation.model.ProductItemView
import com.drabenex.preguntados.minishop.v6.presentation.model.SingleProductMinishopItem
import java.util.Locale

class ItemViewFactory(
    private val assetService: AssetService,
    private val deviceService: DeviceService,
    private val localizationService: DiscountLocalizationService
) {

    private fun designItemView(design: Design?): DesignItemView? = design?.let {
        DesignItemView(gradientViews(it.gradients), assetInfoViews(it.assets))
    }

    /**
     * Products without a discount report 0 rather than null.
     */
    private fun discountPercentageValue(product: Product) = product.discountPercentage?.value ?: 0

    /**
     * With a discount, the configuration is enabled with the localized discount text and the
     * original price; without one, it is disabled.
     */
    private fun discountConfiguration(product: Product): DiscountViewConfiguration {
        return product.discountPercentage
            ?.let { DiscountViewConfiguration.Companion(null).enabled(localizationService.localize(it), product.originalPrice) }
                ?: DiscountViewConfiguration.Companion(null).disabled()
    }

    /**
     * A null asset name returns null without calling the asset service. Otherwise the URL's
     * quality parameter is the density enum name lowercased in the default locale, and the
     * service's version is passed along with the URL.
     */
    private fun assetViewFor(assetName: String?): AssetView? = assetName?.let {
        assetService.findFor("minishop").let { assetInfo ->
            AssetView("${assetInfo.baseUrl}?type=png&feature=minishop&name=$it&platform=android&quality=${deviceService.getDensity().name.lowercase(
                Locale.getDefault()
            )}", assetInfo.version)
        }
    }

    private fun placementView(placement: Placement): PlacementView {
        // Relies on PlacementView declaring a constant with the same name as each Placement; enum
        // valueOf throws IllegalArgumentException for any name it lacks.
        return PlacementView.valueOf(placement.name)
    }

    private fun assetInfoViews(list: List<AssetInfo>) = list.map {
        // Only the placement is mapped; the first argument is always null.
        AssetInfoView(null, placementView(it.placement))
    }

    private fun gradientViews(list: List<Gradient>) = list.map {
        GradientView(it.color, it.weight)
    }

    private fun multiProductItemOf(product: Product) =
        MultiProductItem(product.id,
            assetViewFor(product.asset),
            productItemViews(product.items),
            discountPercentageValue(product),
            product.discountedPrice,
            product.normalizedPrice,
            product.localizedPrice,
            product.isRecommended())


    private fun multiProductItems(list: List<Product>) = list.map {
        multiProductItemOf(it)
    }

    private fun productItemViews(list: List<Item>) =
        list.map {
            ProductItemView(it.amount, it.type)
        }

    fun multiProductItem(minishop: Minishop, trigger: String, time: Long) =
        MultiProductMinishopItem(minishop.featured?.let {
            multiProductItemOf(it)
        },
            multiProductItems(minishop.products.sortedBy {
                it.discountedPrice
            }.takeLast(ThreeExpensive)), minishop.segment.name, trigger, time, minishop.remainingTime)

    fun singleProductItem(miniShop: Minishop, trigger: String): SingleProductMinishopItem =
        miniShop.allProducts.first().let { product ->
            val discountConfiguration = discountConfiguration(product)
            SingleProductMinishopItem(product.id,
                productItemViews(product.items),
                discountConfiguration,
                product.localizedPrice,
                product.discountedPrice,
                product.normalizedPrice,
                miniShop.remainingTime,
                miniShop.segment.name,
                trigger,
                designItemView(miniShop.design))
        }

    companion object {
        /**
         * Upper limit on how many non-featured products the multi-product view shows.
         */
        private const val ThreeExpensive = 3
    }
}
