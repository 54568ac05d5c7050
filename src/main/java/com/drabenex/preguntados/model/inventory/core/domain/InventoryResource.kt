/*
 * Holds one inventory entry: a type key such as "CREDITS" and its amount.
 */
package com.drabenex.preguntados.model.inventory.core.domain

data class InventoryResource(
    val type: String,
    val amount: Int
)
