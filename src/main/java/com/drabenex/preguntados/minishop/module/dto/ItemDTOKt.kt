/*
 * Copies a domain Item's amount, type and description into an ItemDTO.
 */
@file:JvmName("ItemDTOKt")

package com.drabenex.preguntados.minishop.module.dto

import com.drabenex.preguntados.minishop.v8.core.domain.Item

fun Item.toDTO() = ItemDTO(
    amount = amount,
    type = type,
    description = description
)
