/*
 * Implements the user inventory client by forwarding both calls to the Retrofit endpoints with the
 * given user id.
 */
package com.drabenex.preguntados.model.inventory.infrastructure.service

import com.drabenex.preguntados.datasource.dto.UserInventoryDTO
import com.drabenex.preguntados.model.inventory.core.service.UserInventoryClient
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class RetrofitInventoryClient(private val inventoryEndpoints: InventoryEndpoints) : UserInventoryClient {

    override fun getUserInventory(userId: Long): Single<UserInventoryDTO> {
        // Wrapping the endpoints in Single.just and flatMapping means the endpoint method is only
        // invoked when the returned Single is subscribed, unlike consume, which builds its
        // Completable immediately.
        return Single.just(inventoryEndpoints)
                .flatMap({ inventoryItems -> inventoryItems.getUserInventory(userId) })
    }

    override fun consume(userId: Long, resource: JsonInventoryResource): Completable {
        return inventoryEndpoints.consume(userId, resource)
    }
}
