/*
 * Keeps the last product list read from another Products in memory and answers queries from it.
 * findAll builds on emitCachedProducts and fetchBackendProducts, and the latter stores what it
 * reads through cache. Every category query filters findAll's result through
 * productFilter.orderedByPrice.
 */
package com.drabenex.preguntados.shop.infrastructure.repository

import com.drabenex.preguntados.shop.domain.model.Product
import com.drabenex.preguntados.shop.domain.repository.Products
import ht.d0_2
import ht.l_2
import ht.m_2
import ht.u_2

class ProductsCache(
    private val backendProducts: Products,
    private val productFilter: ShopProductsFilter
) : Products {

    /**
     * Starts empty, and emitCachedProducts treats any empty list as no cache, including an empty
     * list cached from the backend.
     */
    private var products = listOf<Product>()

    override fun find(productId: String): u_2<Product> {
        // Filters by isThisProduct and takes the first match; with no match, it[0] throws
        // IndexOutOfBoundsException.
        return findAll().map { products ->
            products.filter { product -> product.isThisProduct(productId) }
        }.map { it[0] }
    }

    // Serves the cached products, or fetches them from the backend when the cache is empty
    override fun findAll(): u_2<List<Product>> {
        return l_2.d<List<Product>> { emitter -> emitCachedProducts(emitter) }
                .N(d0_2.h { fetchBackendProducts() })
                .Q()
    }

    private fun emitCachedProducts(emitter: m_2<List<Product>>) {
        if (products.isEmpty()) {
            emitter.onComplete()
        } else {
            emitter.onSuccess(products)
        }
    }

    private fun fetchBackendProducts(): d0_2<List<Product>> {
        return backendProducts.findAll()
            .doOnNext { cache(it) }
            .singleOrError()
    }

    /**
     * Public, so the list can also be stored from outside; it replaces the previous list
     * wholesale.
     */
    fun cache(products: List<Product>) {
        this.products = products
    }

    override fun findAllCoins() = productFilter.orderedByPrice(findAll()) { it.isACoinProduct() }

    override fun findAllCredits() = productFilter.orderedByPrice(findAll()) { it.isACreditProduct() }

    /**
     * Unlike ApiProductRepository's version, featured packs are kept here.
     */
    override fun findAllFeatures() = productFilter.orderedByPrice(findAll()) { it.isAFeaturedProduct() }

    override fun findAllGems() = productFilter.orderedByPrice(findAll()) { it.isAGemProduct() }

    override fun findAllLives() = productFilter.orderedByPrice(findAll()) { it.isALiveOrExtendedLiveProduct() }

    override fun findAllRightAnswers() = productFilter.orderedByPrice(findAll()) { it.isARightAnswerPowerUp() }
}
