/*
 * Reports true once the product repository holds at least one product, checked synchronously.
 */
package com.drabenex.shop.core.action

import com.drabenex.shop.core.repository.ProductRepository

class HasPricesLoaded(private val productRepository: ProductRepository) {

    operator fun invoke() = productRepository.getAll().isNotEmpty()
}
