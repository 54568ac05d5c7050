/*
 * Asks the credit, right-answer and cookie mappers in that order and returns the first non-null
 * drawable. Every mapper runs before the pick, and first() throws NoSuchElementException when none
 * applies.
 */
package com.drabenex.preguntados.minishop.v8.presentation.widget.items.mapper

import com.drabenex.preguntados.minishop.v8.presentation.model.MultiProductItem

internal object ProductAssetMapperFactory {

    private val mappers = listOf(
        CreditsProductAssetMapper(),
        RightAnswersProductAssetMapper(),
        CookiesProductAssetMapper()
    )

    fun byType(product: MultiProductItem): Int = mappers.mapNotNull {
        it.find(product)
    }.first()

}
