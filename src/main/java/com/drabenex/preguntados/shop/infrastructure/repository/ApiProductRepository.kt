/*
 * Fetches the catalogue through ProductClient, passes it to ShopService, maps it to Products and
 * publishes it on productsSubject. Each findAll starts a request unless one is already running, so
 * callers during the same request share its result. When the request ends, the subject gets the
 * list or the error and is replaced, so the next findAll fetches again. The category methods
 * filter findAll's result through orderedByPrice.
 */
package com.drabenex.preguntados.shop.infrastructure.repository

import com.drabenex.gamescommon.shop.dto.ProductDTO
import com.drabenex.gamescommon.shop.dto.ProductListDTO
import com.drabenex.preguntados.shop.ShopService
import com.drabenex.preguntados.shop.domain.client.ProductClient
import com.drabenex.preguntados.shop.domain.model.Product
import com.drabenex.preguntados.shop.domain.repository.Products
import ht.d0_2
import ht.u_2
import ju.a_2

class ApiProductRepository(
    private val productClient: ProductClient,
    private val shopService: ShopService,
    private val shopProductsFilter: ShopProductsFilter,
    private val shopProductMapper: ShopProductMapper,
    private val getUserId: () -> Long,
    private val appType: String,
    private val appStoreName: String
) : Products {
    /**
     * Replaced after every finished request; each caller keeps the instance findAll gave it, so it
     * gets the outcome of the request that was running when it called.
     */
    private var productsSubject: a_2<List<Product>> = a_2.c()
    /**
     * Set before a fetch starts and cleared by both result callbacks; it is read and written only
     * under this object's lock.
     */
    private var requestInProgress = false

    override fun find(productId: String): u_2<Product> {
        return findAll().map { products -> shopProductsFilter.findProductById(productId, products) }
    }

    @Synchronized
    override fun findAll(): u_2<List<Product>> {
        refreshIfIdle()
        return productsSubject
    }

    override fun findAllCoins() = shopProductsFilter.orderedByPrice(findAll()) { it.isACoinProduct() }

    override fun findAllCredits() = shopProductsFilter.orderedByPrice(findAll()) { it.isACreditProduct() }

    /**
     * Packs are left out even when they are featured, unlike ProductsCache's version.
     */
    override fun findAllFeatures() = shopProductsFilter.orderedByPrice(findAll()) { it.isAFeaturedProduct() && it.isAPack().not() }

    override fun findAllGems() = shopProductsFilter.orderedByPrice(findAll()) { it.isAGemProduct() }

    override fun findAllLives() = shopProductsFilter.orderedByPrice(findAll()) { it.isALiveOrExtendedLiveProduct() }

    override fun findAllRightAnswers() = shopProductsFilter.orderedByPrice(findAll()) { it.isARightAnswerPowerUp() }

    private fun fetchProducts() {
        requestCommonProducts()
            .z { products -> products.list }
            .q { loadProductsWithFallback(it) }
            .L(iu.a_2.c())
            .J(::onProductsLoaded, ::onProductsError)
    }

    private fun requestCommonProducts(): d0_2<ProductListDTO> {
        // getUserId is evaluated per request, so the id sent is the one current when the fetch
        // starts.
        return productClient.getCommonProducts(getUserId(), appType, appStoreName)
    }

    @Synchronized
    private fun onProductsLoaded(products: List<ProductDTO>) {
        requestInProgress = false
        // Emits, completes, then swaps: swapping first would send the list to a fresh subject that
        // no current caller holds.
        productsSubject.onNext(shopProductMapper.toProducts(products))
        productsSubject.onComplete()
        productsSubject = a_2.c()
    }

    @Synchronized
    private fun onProductsError(e: Throwable) {
        requestInProgress = false
        productsSubject.onError(e)
        productsSubject = a_2.c()
    }

    // Hands the products to the shop service, then emits the original list
    private fun loadProductsWithFallback(list: List<ProductDTO>): d0_2<List<ProductDTO>> =
        shopService.products(list)
            .J()
            .g(d0_2.v { list })

    private fun refreshIfIdle() {
        if (!requestInProgress) {
            requestInProgress = true
            fetchProducts()
        }
    }

}
