/*
 * Pairs a presenter, told when its view attaches and detaches, with a view that receives equipped
 * item lists.
 */
package com.drabenex.preguntados.pet.customization.presentation.animation

import com.drabenex.preguntados.pet.customization.core.domain.EquippedItem

interface EquippedItemsContract {

    interface Presenter {
        fun viewAttached()
        fun viewDetached()
    }

    interface View {
        fun updateItems(items: List<EquippedItem>)
    }
}
