/*
 * Flat view copy of a purchased Item with its progress split into current and max values: from
 * reads progress.threshold into maxProgress, and toItem rebuilds an Item from the name, category
 * and both progress values.
 */
package com.drabenex.preguntados.pet.customization.presentation

import com.drabenex.preguntados.pet.core.domain.Progress
import com.drabenex.preguntados.pet.customization.core.domain.Category
import com.drabenex.preguntados.pet.customization.core.domain.Item

data class PurchasedItemViewData(
    val name: String,
    val category: Category,
    val currentProgress: Int,
    val maxProgress: Int
) {
    fun toItem(): Item {
        val progress = Progress(currentProgress, maxProgress)
        return Item(name, category, progress)
    }

    companion object {
        fun from(item: Item): PurchasedItemViewData =
            PurchasedItemViewData(item.name, item.category, item.progress.current, item.progress.threshold)
    }
}
