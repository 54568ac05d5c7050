/*
 * Turns Minishop domain objects into serializable view models, each wrapped in an RxJava Maybe.
 * multiProductItem builds an optional featured entry and a price-ordered product list.
 * singleProductItem uses the shop's first product and its discount setup. When the shop has a
 * design, singleProductItem first resolves that design's assets through getAssetAction and then
 * builds the item. Shared private mappers convert products, reward items, gradients, placements
 * and image references, and each product image URL is built from the asset service's base URL and
 * the device density.
 */
package com.drabenex.preguntados.minishop.v6.presentation.action.dynamic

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
import io.reactivex.Maybe
import java.util.Locale

class ItemViewFactoryDynamic(
    private val assetService: AssetService,
    private val deviceService: DeviceService,
    private val localizationService: DiscountLocalizationService,
    private val getAssetAction: GetAssets) {

    companion object {
        /**
         * Caps the product list; the cut is taken from the high end of the price-sorted list, so
         * the cheapest products are dropped first.
         */
        private const val ThreeExpensive = 3
    }

    /**
     * Products are sorted ascending by discountedPrice and the last three kept, so prices 5, 1,
     * 3, 9 give 3, 5, 9; fewer products give a shorter list.
     */
    fun multiProductItem(minishop: Minishop, trigger: String, time: Long): Maybe<MultiProductMinishopItem> {
        return Maybe.just(MultiProductMinishopItem(
            minishop.featured?.let {
                // A shop without a featured product yields a null featured entry rather than an
                // empty one.
                toMultiProductItem(it)
            },
            toMultiProductItems(minishop.products.sortedBy { product -> product.discountedPrice }.takeLast(ThreeExpensive)),
            minishop.segment.name,
            trigger,
            time,
            minishop.remainingTime
        ))
    }

    fun singleProductItem(miniShop: Minishop, trigger: String): Maybe<SingleProductMinishopItem> {
        // first() throws NoSuchElementException on an empty product list, synchronously at call
        // time, not as an error inside the returned Maybe.
        val product = miniShop.allProducts.first()
        val discountViewConfiguration = createDiscountConfiguration(product)
        val designItemView = createDesignItemView(miniShop.design)
        if (designItemView != null) {
            // The resolved assets replace the design's asset list through copy, while the
            // gradients are kept unchanged.
            return getAssetAction.invoke(designItemView.assets)
                .flatMapMaybe { assets ->
                    createSingleProductItem(product, discountViewConfiguration, miniShop, trigger, designItemView.copy(assets = assets))
                }
        }
        // Only reached when the shop has no design, so the item is built with a null design and no
        // asset lookup happens.
        return createSingleProductItem(product, discountViewConfiguration, miniShop, trigger, designItemView)
    }

    private fun createDesignItemView(design: Design?): DesignItemView? {
        return if (design != null) {
            DesignItemView(gradients = toGradientViews(design.gradients), assets = toAssetInfoViews(design.assets))
        } else {
            null
        }
    }

    private fun getDiscountValue(
        product: Product
    ): Int {
        // A product with no discount percentage reports 0, so MultiProductItem.discount is never
        // null.
        return product.discountPercentage?.value ?: 0
    }

    private fun createDiscountConfiguration(product: Product): DiscountViewConfiguration {
        val discountPercentage = product.discountPercentage
        return if (discountPercentage != null) {
            // An enabled configuration carries the localized percentage text and the original
            // price, so the view can show the pre-discount price beside the discounted one.
            DiscountViewConfiguration.Companion(null).enabled(
                localizationService.localize(discountPercentage),
                product.originalPrice
            )
        } else {
            DiscountViewConfiguration.Companion(null).disabled()
        }
    }

    private fun toMultiProductItem(
        product: Product
    ) = MultiProductItem(
        id = product.id,
        items = toProductItemViews(product.items),
        discount = getDiscountValue(product),
        discountedPrice = product.discountedPrice,
        localizedPrice = product.localizedPrice,
        normalizedPrice = product.normalizedPrice,
        recommended = product.isRecommended(),
        asset = createAssetView(product.asset)
    )

    private fun createSingleProductItem(
        product: Product,
        discountViewConfiguration: DiscountViewConfiguration,
        miniShop: Minishop,
        trigger: String,
        designItemView: DesignItemView?
    ) = Maybe.just(
        SingleProductMinishopItem(
            productId = product.id,
            productItems = toProductItemViews(product.items),
            discountConfiguration = discountViewConfiguration,
            discountedLocalizedPrice = product.localizedPrice,
            discountedPrice = product.discountedPrice,
            normalizedPrice = product.normalizedPrice,
            remainingTime = miniShop.remainingTime,
            segment = miniShop.segment.name,
            trigger = trigger,
            design = designItemView
        )
    )

    private fun toAssetInfoViews(assets: List<AssetInfo>): List<AssetInfoView> {
        return assets.map { assetInfo -> AssetInfoView(createAssetView(assetInfo.name), toPlacementView(assetInfo.placement)) }
    }

    private fun toPlacementView(placement: Placement): PlacementView {
        // Maps by constant name with enumValueOf, which throws IllegalArgumentException when
        // PlacementView has no constant with exactly the same name as the Placement value.
        return enumValueOf(placement.name)
    }

    private fun toGradientViews(gradients: List<Gradient>): List<GradientView> {
        return gradients.map { GradientView(it.color, it.weight) }
    }

    private fun toMultiProductItems(list: List<Product>): List<MultiProductItem> {
        return list.map {
            toMultiProductItem(it)
        }
    }

    /**
     * A null name yields a null AssetView, so a product or design asset without a name simply has
     * no image.
     */
    private fun createAssetView(name: String?): AssetView? {
        return if (name != null) {
            // The minishop asset entry is looked up again on every call, so the base URL and
            // version always reflect the service's current answer.
            val minishopAsset = assetService.findFor("minishop")
            // The device density enum's constant name is lowercased with the default locale and
            // becomes the URL's quality parameter.
            val deviceQualifier = deviceService.getDensity().name.lowercase(Locale.getDefault())
            // The path is the base URL plus query parameters for type, feature, name, platform and
            // quality, and the version is copied from the asset entry.
            AssetView(
                path = "${minishopAsset.baseUrl}?type=png&feature=minishop&name=${name}&platform=android&quality=$deviceQualifier",
                version = minishopAsset.version
            )
        } else {
            null
        }
    }

    private fun toProductItemViews(items: List<Item>): List<ProductItemView> {
        return items.map { ProductItemView(amount = it.amount, type = it.type) }
    }
}
