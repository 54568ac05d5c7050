/*
 * Product payload: id, items, price, and an optional discount entry.
 */
package com.drabenex.preguntados.minishop.module.dto

data class ProductDTO(
    val id: String,
    val items: List<ItemDTO>,
    val price: PriceDTO,
    val discountDTO: DiscountDTO?
)
