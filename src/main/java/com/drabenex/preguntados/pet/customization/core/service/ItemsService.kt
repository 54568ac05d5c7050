package com.drabenex.preguntados.pet.customization.core.service

import ht.d0_2

/**
 * Fetches the item catalogue together with its single price.
 */
interface ItemsService {
    fun find(): d0_2<ItemServiceResponse>
}
