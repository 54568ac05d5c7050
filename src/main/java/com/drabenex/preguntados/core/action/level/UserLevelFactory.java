/*
 * Builds GetUserLevel wired to the credentials manager and level client taken from their own
 * factories.
 */
package com.drabenex.preguntados.core.action.level;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.core.infrastructure.level.client.UserLevelClient;
import com.drabenex.preguntados.core.infrastructure.level.client.UserLevelClientFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;

public final class UserLevelFactory {

    /**
     * The single instance only exists for callers that need an object; createGetUserLevel is
     * static and needs no instance.
     */
    public static final UserLevelFactory INSTANCE = new UserLevelFactory();
    
    private UserLevelFactory() {
        // Prevents instantiation
    }

    /**
     * Each call constructs a new GetUserLevel; whether the dependencies are shared depends on what
     * the two factories return.
     */
    public static GetUserLevel createGetUserLevel() {
        CredentialsManager credentialsManager = CredentialManagerFactory.provide();
        UserLevelClient userLevelClient = UserLevelClientFactory.createClient();
        return new GetUserLevel(credentialsManager, userLevelClient);
    }
}
