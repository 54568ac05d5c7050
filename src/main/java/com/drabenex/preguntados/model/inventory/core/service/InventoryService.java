package com.drabenex.preguntados.model.inventory.core.service;

import com.drabenex.preguntados.datasource.dto.UserInventoryDTO;
import com.drabenex.preguntados.model.inventory.core.domain.InventoryResource;

import f.b.a0;
import f.b.b_2;

/**
 * Methods take no user id, so implementations decide whose inventory is used.
 */
public interface InventoryService {

    a0<UserInventoryDTO> getUserInventory();

    b_2 consume(InventoryResource inventoryResource);

}
