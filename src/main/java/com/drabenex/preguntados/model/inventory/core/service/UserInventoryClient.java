package com.drabenex.preguntados.model.inventory.core.service;

import com.drabenex.preguntados.datasource.dto.UserInventoryDTO;
import com.drabenex.preguntados.model.inventory.infrastructure.service.JsonInventoryResource;

import f.b.a0;
import f.b.b_2;

/**
 * Every call names the user explicitly and sends the JSON form of a resource.
 */
public interface UserInventoryClient {

    b_2 consume(long userId, JsonInventoryResource jsonInventoryResource);

    a0<UserInventoryDTO> getUserInventory(long userId);

}
