/*
 * Passes each call unchanged to the Retrofit endpoints, so request, error and threading behaviour
 * are those of the proxy supplied in the constructor.
 */
package com.drabenex.preguntados.model.inventory.infrastructure.service;

import com.drabenex.preguntados.datasource.dto.UserInventoryDTO;
import com.drabenex.preguntados.model.inventory.core.service.UserInventoryClient;

import io.reactivex.Single;
import io.reactivex.Completable;

public final class RetrofitInventoryClient implements UserInventoryClient {

    private final InventoryEndpoints inventoryEndpoints;

    public RetrofitInventoryClient(InventoryEndpoints inventoryEndpoints) {
        this.inventoryEndpoints = inventoryEndpoints;
    }

    @Override
    public Single<UserInventoryDTO> getUserInventory(long userId) {
        return inventoryEndpoints.getUserInventory(userId);
    }

    @Override
    public Completable consume(long userId, JsonInventoryResource resource) {
        return inventoryEndpoints.consume(userId, resource);
    }

}
