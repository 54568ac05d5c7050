/*
 * Maps store product ids to drawable resources, with one map per product category. The maps are
 * filled once, in init, when the object is first used. A lookup picks the category map with
 * getImagesForProduct and then indexes it by the exact productId string. An id that is missing
 * from its category map, or a product of no known category, has no asset.
 */
package com.drabenex.preguntados.shop.presentation.common.view.recycler.item

import c1.e_2
import com.drabenex.preguntados.R
import com.drabenex.preguntados.shop.domain.model.Product

object ProductResourceProvider {

    /**
     * Each map is keyed by a full product id and holds R.drawable ids. The key sets of the five
     * maps do not overlap.
     */
    private val gemImages = HashMap<String, Int>()
    private val coinImages = HashMap<String, Int>()
    private val lifeImages = HashMap<String, Int>()
    private val rightAnswerImages = HashMap<String, Int>()
    private val creditImages = HashMap<String, Int>()

    /**
     * These calls only write keys, so their order does not change the result.
     */
    init {
        initCoinImages()
        initLifeImages()
        initGemImages()
        initRightAnswerImages()
        initCreditImages()
    }

    /**
     * Passes the drawable id to e_2.m, or null when the id is missing. For example, a coin product
     * with id com.drabenex.preguntados.55coins yields R.drawable.ic_product_coins_2.
     */
    @JvmStatic
    fun provideProductResourceToShop(product: Product): e_2<Int> =
        e_2.m(getImagesForProduct(product)[product.productId])

    /**
     * Checks the same category map that provideProductResourceToShop reads, so callers can test
     * for an image before asking for it.
     */
    @JvmStatic
    fun productHasAssetAssociated(product: Product): Boolean =
        getImagesForProduct(product).containsKey(product.productId)

    fun getImagesForProduct(product: Product): Map<String, Int> {
        with(product) {
            // The checks run in order and the first true one wins, so a product that passes
            // several checks gets the coin map first. Live and extended live products share the
            // life map. Any other product gets a new empty map, which makes every lookup miss.
            return when {
                isACoinProduct() -> coinImages
                isALiveProduct() || isAExtendedLiveProduct() -> lifeImages
                isAGemProduct() -> gemImages
                isARightAnswerPowerUp() -> rightAnswerImages
                isACreditProduct() -> creditImages
                else -> mapOf()
            }
        }
    }

    fun initCoinImages() {
        coinImages["com.drabenex.preguntados.10coins"] = R.drawable.ic_product_coins_1
        coinImages["com.drabenex.preguntados.55coins"] = R.drawable.ic_product_coins_2
        coinImages["com.drabenex.preguntados.120coins"] = R.drawable.ic_product_coins_3
        coinImages["com.drabenex.preguntados.320coins"] = R.drawable.ic_product_coins_4
        coinImages["com.drabenex.preguntados.1300coins"] = R.drawable.ic_product_coins_5
    }

    fun initCreditImages() {
        creditImages["com.drabenex.preguntados.creditspack1"] = R.drawable.ic_product_credit_1
        creditImages["com.drabenex.preguntados.creditspack2"] = R.drawable.ic_product_credit_2
        creditImages["com.drabenex.preguntados.creditspack3"] = R.drawable.ic_product_credit_3
        creditImages["com.drabenex.preguntados.creditspack4"] = R.drawable.ic_product_credit_4
        creditImages["com.drabenex.preguntados.creditspack5"] = R.drawable.ic_product_credit_5
        creditImages["com.drabenex.preguntados.creditspack6"] = R.drawable.ic_product_credit_6
    }

    fun initGemImages() {
        gemImages["com.drabenex.preguntados.3gems"] = R.drawable.ic_product_gems_1
        gemImages["com.drabenex.preguntados.5gems"] = R.drawable.ic_product_gems_2
        gemImages["com.drabenex.preguntados.12gems"] = R.drawable.ic_product_gems_3
        gemImages["com.drabenex.preguntados.32gems"] = R.drawable.ic_product_gems_4
        gemImages["com.drabenex.preguntados.135gems"] = R.drawable.ic_product_gems_5
    }

    fun initLifeImages() {
        lifeImages["com.drabenex.preguntados.5lives"] = R.drawable.ic_product_lives_1
        lifeImages["com.drabenex.preguntados.10lives"] = R.drawable.ic_product_lives_2
        lifeImages["com.drabenex.preguntados.30lives"] = R.drawable.ic_product_lives_3
        lifeImages["com.drabenex.preguntados.50lives"] = R.drawable.ic_product_lives_4
        // The infinite lives product shares the life map with the numbered packs, under its own
        // id.
        lifeImages["com.drabenex.preguntados.infinitelives.shop"] = R.drawable.ic_product_lives_infinite
    }

    fun initRightAnswerImages() {
        rightAnswerImages["com.drabenex.preguntados.rightanswerpack1"] = R.drawable.ic_product_ra_1
        rightAnswerImages["com.drabenex.preguntados.rightanswerpack2"] = R.drawable.ic_product_ra_2
        rightAnswerImages["com.drabenex.preguntados.rightanswerpack3"] = R.drawable.ic_product_ra_3
        rightAnswerImages["com.drabenex.preguntados.rightanswerpack4"] = R.drawable.ic_product_ra_4
        rightAnswerImages["com.drabenex.preguntados.rightanswerpack5"] = R.drawable.ic_product_ra_5
        rightAnswerImages["com.drabenex.preguntados.rightanswerpack6"] = R.drawable.ic_product_ra_6
    }
}
