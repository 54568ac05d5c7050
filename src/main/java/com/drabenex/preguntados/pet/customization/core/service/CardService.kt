package com.drabenex.preguntados.pet.customization.core.service

import com.drabenex.preguntados.pet.customization.core.domain.Item
import io.reactivex.rxjava3.core.Single

/**
 * Buying a card yields one Item, wrapped in Single.
 */
interface CardService {
    fun purchase(): Single<Item>
}
