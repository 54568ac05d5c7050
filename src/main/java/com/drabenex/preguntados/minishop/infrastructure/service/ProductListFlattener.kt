/*
 * Returns each product list unchanged as an Iterable, so flatMapIterable can emit its products one
 * at a time.
 */
package com.drabenex.preguntados.minishop.infrastructure.service

import com.drabenex.preguntados.shop.domain.model.Product
import io.reactivex.rxjava3.functions.Function

internal object ProductListFlattener : Function<List<Product>, Iterable<Product>> {
    override fun apply(t: List<Product>): Iterable<Product> {
        return t
    }
}
