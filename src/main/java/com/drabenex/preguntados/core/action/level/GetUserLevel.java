/*
 * Fetches the current user's level data by passing the logged-in user's id to the level client.
 * The result is the client's Single list, with no further processing.
 */
package com.drabenex.preguntados.core.action.level;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.core.infrastructure.level.client.UserLevelClient;
import com.drabenex.preguntados.datasource.dto.UserLevelDataDTO;

import io.reactivex.Single;

import java.util.List;

public final class GetUserLevel {

    private final CredentialsManager credentialsManager;
    private final UserLevelClient userLevelClient;

    public GetUserLevel(CredentialsManager credentialsManager, UserLevelClient userLevelClient) {
        this.credentialsManager = credentialsManager;
        this.userLevelClient = userLevelClient;
    }

    public Single<List<UserLevelDataDTO>> invoke() {
        // getUserId runs when invoke is called, not when the Single is subscribed, so the id is
        // fixed at that moment even if credentials change before subscription.
        return userLevelClient.getUserLevelData(credentialsManager.getUserId());
    }
}
