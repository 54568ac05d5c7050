/*
 * Returns the icon from the first of the credit, right-answer and no-ads mappers that matches a
 * product.
 */
package com.drabenex.preguntados.minishop.v7.presentation.widget.items.mapper

import com.drabenex.preguntados.minishop.v7.presentation.model.MultiProductItem

object ItemIconMapper {

    private val mappers = listOf(
        CreditIconMapper(),
        RightAnswerMapper(),
        NoAdsIconMapper()
    )

    /**
     * Throws NoSuchElementException when no mapper matches.
     */
    fun byType(product: MultiProductItem): Int {
        return mappers
            .mapNotNull { it.find(product) }
            .first()
    }

}
