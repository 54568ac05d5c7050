/*
 * Implements SortService by handing all of the ordering work to the Minishop domain object.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure

import com.drabenex.preguntados.minishop.v7.core.domain.Minishop
import com.drabenex.preguntados.minishop.v7.core.domain.exceptions.InvalidMiniShopException
import com.drabenex.preguntados.minishop.v7.core.service.SortService

class MinishopLegacySortService : SortService {
    /**
     * orderProductsByAscending may throw InvalidMiniShopException, and this method passes it on
     * uncaught; the annotation declares it for Java callers.
     */
    @Throws(InvalidMiniShopException::class)
    override fun sort(minishop: Minishop): Minishop {
        return minishop.orderProductsByAscending()
    }
}
