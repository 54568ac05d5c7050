package com.drabenex.preguntados.model.inventory.infrastructure.service;

import com.drabenex.preguntados.datasource.dto.UserInventoryDTO;
import com.drabenex.preguntados.model.inventory.core.service.UserInventoryClient;

import f.b.a0;
import f.b.b_2;

/**
 * Passes calls straight to the endpoints, with no mapping or error handling of its own.
 */
public final class RetrofitInventoryClient implements UserInventoryClient {

    private final InventoryEndpoints inventoryEndpoints;

    public RetrofitInventoryClient(InventoryEndpoints inventoryEndpoints) {
        this.inventoryEndpoints = inventoryEndpoints;
    }

    @Override
    public a0<UserInventoryDTO> getUserInventory(long userId) {
        return inventoryEndpoints.getUserInventory(userId);
    }

    @Override
    public b_2 consume(long userId, JsonInventoryResource resource) {
        return inventoryEndpoints.consume(userId, resource);
    }

}
