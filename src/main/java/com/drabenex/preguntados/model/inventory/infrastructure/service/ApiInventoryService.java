/*
 * Adapts the id-free InventoryService to UserInventoryClient by supplying, on every call, the user
 * id fixed at construction.
 */
package com.drabenex.preguntados.model.inventory.infrastructure.service;

import com.drabenex.preguntados.datasource.dto.UserInventoryDTO;
import com.drabenex.preguntados.model.inventory.core.domain.InventoryResource;
import com.drabenex.preguntados.model.inventory.core.service.InventoryService;
import com.drabenex.preguntados.model.inventory.core.service.UserInventoryClient;

import io.reactivex.Single;
import io.reactivex.Completable;

public final class ApiInventoryService implements InventoryService {

    private final UserInventoryClient userInventoryClient;
    /**
     * Captured once; every request made through this service is sent for this user.
     */
    private final long userId;

    public ApiInventoryService(UserInventoryClient userInventoryClient, long userId) {
        this.userInventoryClient = userInventoryClient;
        this.userId = userId;
    }

    @Override
    public Completable consume(InventoryResource inventoryResource) {
        return userInventoryClient
                .consume(userId, JsonInventoryResource.Companion.from(inventoryResource));
    }

    @Override
    public Single<UserInventoryDTO> getUserInventory() {
        return userInventoryClient
                .getUserInventory(userId);
    }
}
