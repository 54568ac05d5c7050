/*
 * Contract for reading the current user's inventory and consuming one resource from it as RxJava
 * streams; callers pass no user id.
 */
package com.drabenex.preguntados.model.inventory.core.service;

import com.drabenex.preguntados.datasource.dto.UserInventoryDTO;
import com.drabenex.preguntados.model.inventory.core.domain.InventoryResource;

import io.reactivex.Single;
import io.reactivex.Completable;

public interface InventoryService {

    Single<UserInventoryDTO> getUserInventory();

    Completable consume(InventoryResource inventoryResource);

}
