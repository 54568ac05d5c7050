/*
 * Lower-level inventory client keyed by an explicit user id, which receives the resource already
 * converted to its JSON form when consuming.
 */
package com.drabenex.preguntados.model.inventory.core.service;

import com.drabenex.preguntados.datasource.dto.UserInventoryDTO;
import com.drabenex.preguntados.model.inventory.infrastructure.service.JsonInventoryResource;

import io.reactivex.Single;
import io.reactivex.Completable;

public interface UserInventoryClient {

    Completable consume(long userId, JsonInventoryResource jsonInventoryResource);

    Single<UserInventoryDTO> getUserInventory(long userId);

}
