/*
 * Contract for storing products and looking them up by id, either reactively or as a whole list.
 */
package com.drabenex.shop.core.repository

import com.drabenex.shop.core.domain.Product
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface ProductRepository {
    operator fun get(productId: String): Maybe<Product>
    fun getAll(): List<Product>
    fun save(products: List<Product>): Completable
}
