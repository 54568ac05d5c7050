/*
 * A customization item whose unlock state comes from its Progress.
 */
package com.drabenex.preguntados.pet.customization.core.domain

import com.drabenex.preguntados.pet.core.domain.Progress

class Item(
    val name: String,
    val category: Category,
    val progress: Progress,
    val packName: String? = null
) {
    /**
     * Identity is by name only: two Items with the same name but a different category or progress
     * are equal.
     */
    override fun equals(other: Any?) =
        this === other || Item::class.java == other?.javaClass && name == (other as Item).name

    override fun hashCode() = name.hashCode()

    /**
     * Reaching the threshold exactly counts, for example current 3 with threshold 3.
     */
    fun isAvailable(): Boolean {
        return progress.current >= progress.threshold
    }

    fun isFree(): Boolean = progress.threshold == 0
}
