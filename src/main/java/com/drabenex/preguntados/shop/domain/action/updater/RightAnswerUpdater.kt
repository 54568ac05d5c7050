/*
 * Credits purchased right-answer power-ups through the right-answer economy service, using the
 * product quantity.
 */
package com.drabenex.preguntados.shop.domain.action.updater

import com.drabenex.preguntados.economy.core.domain.model.RightAnswer
import com.drabenex.preguntados.rightanswer.core.RightAnswerEconomyService
import com.drabenex.preguntados.shop.domain.model.Product

class RightAnswerUpdater(private val service: RightAnswerEconomyService) : InventoryItemUpdater {
    override fun hasToUpdate(product: Product): Boolean = product.isARightAnswerPowerUp()

    override fun update(product: Product) {
        // Wraps the quantity in RightAnswer, then calls O() on the credit result, as
        // CreditsUpdater does.
        service.credit(RightAnswer(product.quantity)).O()
    }
}
