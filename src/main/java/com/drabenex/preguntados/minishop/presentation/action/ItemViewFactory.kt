/*
 * Builds serializable presentation models for the minishop from domain Minishop and Product data.
 * multiProductItem and singleProductItem are the two public entry points. Both map each product's
 * items to ProductItemView and copy the minishop's segment name, its remaining time and the
 * caller's trigger. Multi-product entries also carry an image path built by assetView from
 * AssetService and DeviceService. The single-product view carries a discount configuration
 * localized through DiscountLocalizationService. The factory keeps no state beyond its three
 * services.
 */
package com.drabenex.preguntados.minishop.presentation.action

import com.drabenex.preguntados.minishop.core.domain.Item
import com.drabenex.preguntados.minishop.core.domain.Minishop
import com.drabenex.preguntados.minishop.core.domain.Product
import com.drabenex.preguntados.minishop.core.domain.isRecommended
import com.drabenex.preguntados.minishop.core.service.AssetService
import com.drabenex.preguntados.minishop.core.service.DeviceService
import com.drabenex.preguntados.minishop.core.service.DiscountLocalizationService
import com.drabenex.preguntados.minishop.presentation.model.AssetView
import com.drabenex.preguntados.minishop.presentation.model.DiscountViewConfiguration
import com.drabenex.preguntados.minishop.presentation.model.MultiProductItem
import com.drabenex.preguntados.minishop.presentation.model.MultiProductMinishopItem
import com.drabenex.preguntados.minishop.presentation.model.ProductItemView
import com.drabenex.preguntados.minishop.presentation.model.SingleProductMinishopItem
import java.util.Locale

class ItemViewFactory(
    private val assetService: AssetService,
    private val deviceService: DeviceService,
    private val localizationService: DiscountLocalizationService
) {

    /**
     * A product without a discount percentage reports 0, so MultiProductItem.discount always gets
     * a number.
     */
    private fun Product.discountPercent() =
        this.discountPercentage?.value ?: 0

    /**
     * With a discount percentage present, the view is enabled with its localized text and the
     * original price to compare against; without one it is disabled.
     */
    private fun Product.discountConfiguration(): DiscountViewConfiguration {
        return this.discountPercentage?.let { discountPercentage ->
            DiscountViewConfiguration.Companion(null).enabled(
                localizationService.localize(discountPercentage), this.originalPrice
            )
        } ?: DiscountViewConfiguration.Companion(null).disabled()
    }

    /**
     * A null asset name returns null without calling either service. Otherwise the path is the
     * minishop category's base URL plus fixed query parameters. For a name of banner it reads
     * baseUrl?type=png&feature=minishop&name=banner&platform=android&quality= followed by the
     * device density's enum name in lowercase. The asset's version is kept next to the path.
     */
    private fun assetView(assetName: String?): AssetView? {
        return if (assetName == null) {
            null
        } else {
            val asset = assetService.findFor(MINISHOP_CATEGORY)
            val density = deviceService.getDensity().name.lowercase(Locale.getDefault())
            AssetView(
                "${asset.baseUrl}" +
                        "?type=$TYPE" +
                        "&feature=${MINISHOP_CATEGORY}" +
                        "&name=${assetName}" +
                        "&platform=${PLATFORM}" +
                        "&quality=${density}",
                asset.version
            )
        }
    }

    /**
     * Prices and the id are copied straight from the product, while the discount, image and
     * recommendation flag come from the helpers above.
     */
    private fun Product.toMultiProductItem(): MultiProductItem {
        return MultiProductItem(
            this.id,
            this.assetView(),
            toProductItemViews(this.items),
            this.discountPercent(),
            this.discountedPrice,
            this.normalizedPrice,
            this.localizedPrice,
            this.isRecommended()
        )
    }

    private fun List<Product>.toMultiProductItems() = this.map { it.toMultiProductItem() }
    private fun Product.assetView() = assetView(this.asset)

    private fun toProductItemViews(items: List<Item>) =
        items.map { ProductItemView(it.amount, it.type) }

    /**
     * The featured entry is built apart from the sorted list, and millis is stored as
     * getMinishopTime.
     */
    fun multiProductItem(
        minishop: Minishop,
        trigger: String,
        millis: Long
    ): MultiProductMinishopItem {
        // This keeps at most the three highest discounted prices, in ascending order. With fewer
        // products the list is shorter, and with none it is empty.
        val products = minishop.products.sortedBy { it.discountedPrice }.takeLast(3).toMultiProductItems()

        // When the minishop has no featured product, the result's featured stays null.
        val featuredProductItem = minishop.featured?.toMultiProductItem()

        val segment = minishop.segment.name

        return MultiProductMinishopItem(
            featuredProductItem,
            products,
            segment,
            trigger,
            millis,
            minishop.remainingTime
        )
    }

    /**
     * Only the first entry of allProducts is shown. Kotlin's first() throws NoSuchElementException
     * when that list is empty, so callers must supply at least one product.
     */
    fun singleProductItem(miniShop: Minishop, trigger: String): SingleProductMinishopItem {
        val product = miniShop.allProducts.first()

        val discountConfiguration = product.discountConfiguration()

        return SingleProductMinishopItem(
            product.id,
            toProductItemViews(product.items),
            discountConfiguration,
            product.localizedPrice,
            product.discountedPrice,
            product.normalizedPrice,
            miniShop.remainingTime,
            miniShop.segment.name,
            trigger
        )
    }

    /**
     * Fixed query values for assetView; MINISHOP_CATEGORY also picks the asset entry from
     * AssetService.
     */
    companion object {
        private const val TYPE = "png"
        private const val MINISHOP_CATEGORY = "minishop"
        private const val PLATFORM = "android"
    }

}
