package com.drabenex.preguntados.pet.customization.core.service

import com.drabenex.preguntados.pet.customization.core.domain.Item
import ht.d0_2

/**
 * Buying a card yields one Item, wrapped in d0_2.
 */
interface CardService {
    fun purchase(): d0_2<Item>
}
