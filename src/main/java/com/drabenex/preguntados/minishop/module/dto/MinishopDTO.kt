/*
 * Minishop payload: type and segment names, its design, and its products.
 */
package com.drabenex.preguntados.minishop.module.dto

data class MinishopDTO(val type: String, val segment: String, val design: DesignDTO, val products: List<ProductDTO>)
