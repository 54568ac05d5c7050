/*
 * Maps a domain Minishop and its Products into the view-data models that the minishop fragments
 * render. Each result is wrapped in Maybe.just so it fits the Rx chain in CreateMiniShopView. The
 * double and multi layouts share one item mapping: each product, and the optional featured
 * product, becomes a MultiProductItem whose items become ProductItemView entries. The
 * single-product path uses only the first product, adding a localized discount configuration and
 * an optional design.
 */
package com.drabenex.preguntados.minishop.v7.presentation.action

import com.drabenex.preguntados.minishop.v7.core.domain.Item
import com.drabenex.preguntados.minishop.v7.core.domain.Minishop
import com.drabenex.preguntados.minishop.v7.core.domain.Product
import com.drabenex.preguntados.minishop.v7.core.domain.design.Design
import com.drabenex.preguntados.minishop.v7.core.domain.exceptions.InvalidDiscountOperation
import com.drabenex.preguntados.minishop.v7.core.domain.isRecommended
import com.drabenex.preguntados.minishop.v7.core.service.DiscountLocalizationService
import com.drabenex.preguntados.minishop.v7.presentation.model.AssetView
import com.drabenex.preguntados.minishop.v7.presentation.model.DesignItemView
import com.drabenex.preguntados.minishop.v7.presentation.model.DiscountViewConfiguration
import com.drabenex.preguntados.minishop.v7.presentation.model.DoubleProductMinishopViewData
import com.drabenex.preguntados.minishop.v7.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.v7.presentation.model.MultiProductMinishopViewData
import com.drabenex.preguntados.minishop.v7.presentation.model.ProductItemView
import com.drabenex.preguntados.minishop.v7.presentation.model.SingleProductMinishopViewData
import io.reactivex.rxjava3.core.Maybe

internal class MinishopViewDataFactory(
    private val localizationService: DiscountLocalizationService
) {

    /**
     * A product without a discount percentage reports 0, e.g. discountPercentage null gives
     * discount 0 in its MultiProductItem.
     */
    private fun getDiscountValue(product: Product): Int {
        return product.discountPercentage?.value ?: 0
    }

    /**
     * With a discount, the view gets the localized discount text plus the original price; without
     * one it gets the disabled configuration. An InvalidDiscountOperation from localize propagates
     * out of singleProductViewData.
     */
    @Throws(InvalidDiscountOperation::class)
    private fun createDiscountViewConfiguration(product: Product): DiscountViewConfiguration {
        return product.discountPercentage?.let { discount ->
            DiscountViewConfiguration.enabled(
                localizationService.localize(discount),
                product.originalPrice
            )
        } ?: DiscountViewConfiguration.disabled()
    }

    /**
     * Copies the design fields one to one. A null design stays null, and CreateMiniShopView treats
     * that as the default LTO layout.
     */
    private fun toDesignItemView(design: Design?): DesignItemView? {
        return design?.let {
            DesignItemView(
                gradients = it.gradients,
                header = it.header,
                background = it.background,
                cucarda = it.cucarda,
                title = it.title,
                designType = it.designType
            )
        }
    }

    /**
     * Fills the same fields as multiProductViewData, with the segment reduced to its name. The
     * spentTime default of 0 applies only when a caller omits it; CreateMiniShopView passes the
     * measured time.
     */
    fun doubleProductViewData(
        minishop: Minishop,
        trigger: String,
        referral: String,
        type: String,
        spentTime: Long = 0
    ): Maybe<DoubleProductMinishopViewData> =
        DoubleProductMinishopViewData(
            featured = minishop.featured?.let { createFeaturedMultiProductItem(it, minishop) },
            products = minishop.products.toMultiProductItems(),
            segment = minishop.segment.name,
            trigger = trigger,
            getMinishopTime = spentTime,
            remainingTime = minishop.remainingTime,
            referral = referral,
            type = type
        ).let { Maybe.just(it) }

    /**
     * Asset views are built with an empty version, and a null asset yields no AssetView at all.
     */
    private fun createAssetView(asset: String?) = asset?.let {
        AssetView(path = it, version = "")
    }

    /**
     * Declared on a nullable Product, so a missing product or a missing asset both give null.
     */
    private fun Product?.createProductAssetView() = this?.asset?.let {
        AssetView(path = it, version = "")
    }

    /**
     * The asset is taken from minishop.featured rather than from product. Its only caller passes
     * minishop.featured as product, so both refer to the same product here.
     */
    private fun createFeaturedMultiProductItem(product: Product, minishop: Minishop) =
        MultiProductItem(
            id = product.id,
            asset = minishop.featured.createProductAssetView(),
            items = product.items.toProductItemViews(),
            discount = getDiscountValue(product),
            discountedPrice = product.discountedPrice,
            normalizedPrice = product.normalizedPrice,
            localizedPrice = product.localizedPrice,
            recommended = product.isRecommended()
        )

    private fun toMultiProductItem(product: Product) =
        MultiProductItem(
            id = product.id,
            asset = createAssetView(product.asset),
            items = product.items.toProductItemViews(),
            discount = getDiscountValue(product),
            discountedPrice = product.discountedPrice,
            normalizedPrice = product.normalizedPrice,
            localizedPrice = product.localizedPrice,
            recommended = product.isRecommended()
        )

    private fun List<Product>.toMultiProductItems() =
        map { toMultiProductItem(it) }

    /**
     * Copies each domain Item field by field; an empty item list gives an empty view list.
     */
    private fun List<Item>.toProductItemViews(): List<ProductItemView> {
        return map {
            ProductItemView(
                amount = it.amount,
                type = it.type,
                description = it.description,
                asset = it.asset
            )
        }
    }

    /**
     * Unlike doubleProductViewData, spentTime has no default here, so every caller must supply it.
     */
    fun multiProductViewData(
        minishop: Minishop,
        trigger: String,
        referral: String,
        type: String,
        spentTime: Long
    ): Maybe<MultiProductMinishopViewData> {
        return MultiProductMinishopViewData(
            featured = minishop.featured?.let { createFeaturedMultiProductItem(it, minishop) },
            products = minishop.products.toMultiProductItems(),
            segment = minishop.segment.name,
            trigger = trigger,
            getMinishopTime = spentTime,
            remainingTime = minishop.remainingTime,
            referral = referral,
            type = type
        ).let { Maybe.just(it) }
    }

    /**
     * Takes an already built discount configuration and design. The product's localizedPrice fills
     * discountedLocalizedPrice, and the segment is reduced to its name.
     */
    fun createSingleProductViewData(
        product: Product,
        configuration: DiscountViewConfiguration,
        minishop: Minishop,
        trigger: String,
        referral: String,
        type: String,
        view: DesignItemView?
    ): Maybe<SingleProductMinishopViewData> = Maybe.just(
        SingleProductMinishopViewData(
            productId = product.id,
            productItems = product.items.toProductItemViews(),
            discountConfiguration = configuration,
            discountedLocalizedPrice = product.localizedPrice,
            discountedPrice = product.discountedPrice,
            normalizedPrice = product.normalizedPrice,
            remainingTime = minishop.remainingTime,
            segment = minishop.segment.name,
            trigger = trigger,
            design = view,
            referral = referral,
            type = type
        )
    )

    @Throws(InvalidDiscountOperation::class)
    fun singleProductViewData(
        miniShop: Minishop,
        trigger: String,
        referral: String,
        type: String
    ): Maybe<SingleProductMinishopViewData> {
        // Only the first product is shown even when there are more. first() throws
        // NoSuchElementException on an empty list. That throw happens inside CreateMiniShopView's
        // flatMap, so it reaches subscribers as an error.
        val product = miniShop.allProducts.first()
        return createSingleProductViewData(
            product,
            createDiscountViewConfiguration(product),
            miniShop,
            trigger,
            referral,
            type,
            toDesignItemView(miniShop.design)
        )
    }
}
