/*
 * Declares an asynchronous fetch of items and price, emitted once through a Single.
 */
package com.drabenex.preguntados.pet.customization.core.service

import io.reactivex.rxjava3.core.Single

interface ItemsService {
    fun find(): Single<ItemServiceResponse>
}
