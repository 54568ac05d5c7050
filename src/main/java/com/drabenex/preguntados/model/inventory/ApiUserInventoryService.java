/*
 * Fetches the signed-in user's inventory from the server. execute reads the user id from the
 * credentials manager each time it is called and hands it to the endpoint.
 */
package com.drabenex.preguntados.model.inventory;

import io.reactivex.Single;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.datasource.dto.UserInventoryDTO;

public class ApiUserInventoryService {
    private final UserInventoryEndpoint inventoryEndpoint;
    private final CredentialsManager credentialsManager;

    public ApiUserInventoryService(UserInventoryEndpoint inventoryDatasource, CredentialsManager credentialsManager) {
        this.inventoryEndpoint = inventoryDatasource;
        this.credentialsManager = credentialsManager;
    }

    public Single<UserInventoryDTO> execute() {
        // The endpoint's Single is returned as is, so no request runs until something subscribes.
        return inventoryEndpoint.getUserInventory(credentialsManager.getUserId());
    }
}
