/*
 * One item in a product: its amount, type and description.
 */
package com.drabenex.preguntados.minishop.module.dto

data class ItemDTO(val amount: Int, val type: String, val description: String)
