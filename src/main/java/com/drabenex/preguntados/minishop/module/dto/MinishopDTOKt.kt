/*
 * Converts a Minishop to a DTO, taking the type and segment names, copying the design, and
 * converting each product.
 */
@file:JvmName("MinishopDTOKt")

package com.drabenex.preguntados.minishop.module.dto

import com.drabenex.preguntados.minishop.v8.core.domain.Minishop

fun Minishop.toDTO() = MinishopDTO(
    type = type.name,
    segment = segment.name,
    design = DesignDTO(design.skin, design.assetReplacement),
    products = products.map { product -> product.toDTO() }
)
