package com.drabenex.preguntados.minishop.infrastructure.service

import com.drabenex.preguntados.shop.domain.model.Product
import lt.o_2

internal object ProductListFlattener : o_2<List<Product>, Iterable<Product>> {
    /**
     * Returns the same list object, not a copy.
     */
    override fun apply(t: List<Product>): Iterable<Product> {
        return t
    }
}
