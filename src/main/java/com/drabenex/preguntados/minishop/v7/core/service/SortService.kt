/*
 * Returns a sorted minishop; implementations may throw InvalidMiniShopException, declared for Java
 * callers through @Throws.
 */
package com.drabenex.preguntados.minishop.v7.core.service

import com.drabenex.preguntados.minishop.v7.core.domain.Minishop
import com.drabenex.preguntados.minishop.v7.core.domain.exceptions.InvalidMiniShopException

interface SortService {

    @Throws(InvalidMiniShopException::class)
    fun sort(minishop: Minishop): Minishop

}
