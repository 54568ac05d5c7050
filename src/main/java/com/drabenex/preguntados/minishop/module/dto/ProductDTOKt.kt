/*
 * Converts a Product to a ProductDTO, mapping each item and packing its prices into a PriceDTO; a
 * null discountPercentage yields no DiscountDTO.
 */
@file:JvmName("ProductDTOKt")

package com.drabenex.preguntados.minishop.module.dto

import com.drabenex.preguntados.minishop.v8.core.domain.Product

fun Product.toDTO() = ProductDTO(
    id = id,
    items = items.map { item -> item.toDTO() },
    price = PriceDTO(
        discountedPrice,
        localizedPrice,
        normalizedPrice
    ),
    discountPercentage?.let { discount ->
        DiscountDTO(
            discount.key,
            discount.value.toStringOrZero()
        )
    }
)

/**
 * Null maps to "0", so a discount whose value is null gets "0".
 */
private fun Int?.toStringOrZero() = this?.toString() ?: "0"
