/*
 * Keeps products in a mutable list for the life of the instance, with reads and writes wrapped in
 * RxJava types.
 */
package com.drabenex.shop.infrastructure.repository

import com.drabenex.shop.core.domain.Product
import com.drabenex.shop.core.repository.ProductRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class InMemoryProductRepository : ProductRepository {

    /**
     * Each save appends, so duplicates are kept and get() returns only the first match.
     */
    private val products: MutableList<Product> = mutableListOf()

    /**
     * A null result completes the Maybe empty, with no error.
     */
    override fun get(productId: String): Maybe<Product> = Maybe.fromCallable {
        _getProductById(productId)
    }

    /**
     * Returns the backing list, so later saves show up in it.
     */
    override fun getAll(): List<Product> = products

    /**
     * The Boolean from addAll is discarded; the Completable only signals completion.
     */
    override fun save(products: List<Product>) = Completable.fromCallable {
        _addProducts(products)
    }

    private fun _getProductById(id: String): Product? {
        return products.firstOrNull { it.id == id }
    }

    private fun _addProducts(list: List<Product>) = products.addAll(list)

}
