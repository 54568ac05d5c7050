/*
 * Gives out the load and get actions, both bound to the one in-memory repository this object
 * holds. Products loaded through one action are seen by the other. A lookup made before loading
 * finds nothing stored.
 */
package com.drabenex.preguntados.promotion.core.factory

import com.drabenex.preguntados.promotion.core.actions.GetPromotionProduct
import com.drabenex.preguntados.promotion.core.actions.LoadPromotionProduct
import com.drabenex.preguntados.promotion.core.domain.InMemoryPromotionProductsRepository

object PromotionBuyDialogActionsFactory {

    private val repository = InMemoryPromotionProductsRepository()

    fun createGetPromotionBuyDialogProduct(): GetPromotionProduct {
        return GetPromotionProduct(repository)
    }

    fun createLoadPromotionBuyDialogProducts(): LoadPromotionProduct {
        return LoadPromotionProduct(repository)
    }

}
