/*
 * Pairs a catalogue item with whether it is currently equipped.
 */
package com.drabenex.preguntados.pet.customization.core.action

import com.drabenex.preguntados.pet.customization.core.domain.Item

data class ItemResponse(val item: Item, val isEquipped: Boolean)
