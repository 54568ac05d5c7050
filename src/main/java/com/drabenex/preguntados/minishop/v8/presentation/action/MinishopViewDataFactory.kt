/*
 * Builds the view-data objects that the minishop screens display, from a domain Minishop and its
 * Products, and wraps each one in a Maybe that already holds its value. The single-product path
 * starts at singleProductViewData: it takes the first product, builds its discount configuration
 * and design view, then passes everything to toSingleProductViewData. The double-product and
 * multi-product paths map the featured product with a discount configuration but map every other
 * product with discounts disabled. The only state is the injected localization service, which
 * createDiscountConfiguration uses to turn a discount percentage into display text.
 */
package com.drabenex.preguntados.minishop.v8.presentation.action

import com.drabenex.preguntados.minishop.v8.core.domain.Item
import com.drabenex.preguntados.minishop.v8.core.domain.Minishop
import com.drabenex.preguntados.minishop.v8.core.domain.Product
import com.drabenex.preguntados.minishop.v8.core.domain.design.Design
import com.drabenex.preguntados.minishop.v8.core.domain.isRecommended
import com.drabenex.preguntados.minishop.v8.core.service.DiscountLocalizationService
import com.drabenex.preguntados.minishop.v8.presentation.model.AssetView
import com.drabenex.preguntados.minishop.v8.presentation.model.DesignItemView
import com.drabenex.preguntados.minishop.v8.presentation.model.DiscountViewConfiguration
import com.drabenex.preguntados.minishop.v8.presentation.model.DoubleProductMinishopViewData
import com.drabenex.preguntados.minishop.v8.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.v8.presentation.model.MultiProductMinishopViewData
import com.drabenex.preguntados.minishop.v8.presentation.model.ProductItemView
import com.drabenex.preguntados.minishop.v8.presentation.model.SingleProductMinishopViewData
import io.reactivex.rxjava3.core.Maybe

class MinishopViewDataFactory(private val localizationService: DiscountLocalizationService) {

    /**
     * The caller supplies the discount configuration and design. The product's localizedPrice is
     * stored as the discounted localized price, and the segment is stored as its enum name.
     */
    fun toSingleProductViewData(
        product: Product,
        configuration: DiscountViewConfiguration,
        minishop: Minishop,
        trigger: String,
        referral: String,
        type: String,
        design: DesignItemView
    ): Maybe<SingleProductMinishopViewData> = Maybe.just(
        SingleProductMinishopViewData(
            productId = product.id,
            productItems = toProductItemViews(product.items),
            discountConfiguration = configuration,
            discountedLocalizedPrice = product.localizedPrice,
            discountedPrice = product.discountedPrice,
            normalizedPrice = product.normalizedPrice,
            remainingTime = minishop.remainingTime,
            segment = minishop.segment.name,
            trigger = trigger,
            design = design,
            referral = referral,
            type = type
        )
    )

    fun toDesignItemView(design: Design): DesignItemView = DesignItemView(
        skin = design.skin,
        assetReplacement = design.assetReplacement
    )

    /**
     * A missing discount becomes 0, so a product without a discount reads as 0 and one with a
     * value of 30 reads as 30.
     */
    fun discountPercentageValue(product: Product): Int = product.discountPercentage?.value ?: 0

    /**
     * The configuration is enabled only when a discount percentage exists. It then carries the
     * localized percentage text and the original price; otherwise it is the disabled
     * configuration.
     */
    fun createDiscountConfiguration(product: Product): DiscountViewConfiguration =
        product.discountPercentage?.let {
            DiscountViewConfiguration.enabled(localizationService.localize(it), product.originalPrice)
        } ?: DiscountViewConfiguration.disabled()

    /**
     * Matches multiProductViewData but carries no design view, and elapsedTime defaults to 0. The
     * featured item stays null when the minishop has none.
     */
    fun doubleProductViewData(
        minishop: Minishop,
        referral: String,
        type: String,
        elapsedTime: Long = 0
    ): Maybe<DoubleProductMinishopViewData> = Maybe.just(
        DoubleProductMinishopViewData(
            featured = minishop.featured?.let(::toMultiProductItem),
            products = toMultiProductItems(minishop.products),
            segment = minishop.segment.name,
            trigger = minishop.trigger,
            getMinishopTime = elapsedTime,
            remainingTime = minishop.remainingTime,
            referral = referral,
            type = type
        )
    )

    /**
     * A null asset gives a null view. A present one is wrapped with an empty second argument.
     */
    fun assetViewFromAsset(asset: String?): AssetView? = asset?.let { AssetView(it, "") }

    /**
     * Gives null when either the product or its asset is null.
     */
    fun assetViewFromProduct(product: Product?): AssetView? = product?.asset?.let { AssetView(it, "") }

    /**
     * Used only for the featured product, so it is the only item whose discount configuration can
     * be enabled.
     */
    fun toMultiProductItem(product: Product): MultiProductItem = MultiProductItem(
        id = product.id,
        asset = assetViewFromProduct(product),
        items = toProductItemViews(product.items),
        discount = discountPercentageValue(product),
        discountedPrice = product.discountedPrice,
        normalizedPrice = product.normalizedPrice,
        localizedPrice = product.localizedPrice,
        recommended = product.isRecommended(),
        discountConfiguration = createDiscountConfiguration(product)
    )

    /**
     * The discount percentage is still copied into discount, while the configuration is always
     * disabled.
     */
    fun toMultiProductItemWithoutDiscount(product: Product): MultiProductItem = MultiProductItem(
        id = product.id,
        asset = assetViewFromAsset(product.asset),
        items = toProductItemViews(product.items),
        discount = discountPercentageValue(product),
        discountedPrice = product.discountedPrice,
        normalizedPrice = product.normalizedPrice,
        localizedPrice = product.localizedPrice,
        recommended = product.isRecommended(),
        discountConfiguration = DiscountViewConfiguration.disabled()
    )

    /**
     * Keeps the list order, and an empty list maps to an empty list.
     */
    fun toMultiProductItems(products: List<Product>): List<MultiProductItem> =
        products.map { toMultiProductItemWithoutDiscount(it) }

    /**
     * Copies each item field by field into a view model, keeping the order.
     */
    fun toProductItemViews(items: List<Item>): List<ProductItemView> = items.map {
        ProductItemView(
            amount = it.amount,
            type = it.type,
            description = it.description,
            asset = it.asset,
            icon = it.icon
        )
    }

    fun multiProductViewData(
        minishop: Minishop,
        referral: String,
        type: String,
        elapsedTime: Long
    ): Maybe<MultiProductMinishopViewData> {
        // Converts the design to its view form before the view data is built.
        val designItemView = toDesignItemView(minishop.design)
        return Maybe.just(
            MultiProductMinishopViewData(
                featured = minishop.featured?.let(::toMultiProductItem),
                products = toMultiProductItems(minishop.products),
                segment = minishop.segment.name,
                trigger = minishop.trigger,
                getMinishopTime = elapsedTime,
                remainingTime = minishop.remainingTime,
                referral = referral,
                type = type,
                designItemView = designItemView
            )
        )
    }

    fun singleProductViewData(
        miniShop: Minishop,
        referral: String,
        type: String
    ): Maybe<SingleProductMinishopViewData> {
        // first() throws NoSuchElementException on an empty product list, and this happens
        // synchronously, before any Maybe exists.
        val product = miniShop.allProducts.first()
        val discountConfiguration = createDiscountConfiguration(product)
        val designItemView = toDesignItemView(miniShop.design)
        // The trigger comes from the minishop itself, not from the caller.
        return toSingleProductViewData(
            product,
            discountConfiguration,
            miniShop,
            miniShop.trigger,
            referral,
            type,
            designItemView
        )
    }

}
