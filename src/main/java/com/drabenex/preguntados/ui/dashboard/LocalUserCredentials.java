/*
 * Adapts a CredentialsManager to the PlayerCredentials interface for tournament services, with
 * each getter forwarding straight to the manager and storing no values itself.
 */
package com.drabenex.preguntados.ui.dashboard;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.classic.tournament.infrastructure.services.PlayerCredentials;

public final class LocalUserCredentials implements PlayerCredentials {

    private final CredentialsManager credentialsManager;

    public LocalUserCredentials(CredentialsManager credentialsManager) {
        this.credentialsManager = credentialsManager;
    }

    /**
     * Queried on every call rather than cached, so the result reflects whatever the manager
     * returns at that moment.
     */
    @Override public long getUserId() {
        return credentialsManager.getUserId();
    }

    @Override public String getUsername() {
        return credentialsManager.getUsername();
    }

    @Override public String getFacebookId() {
        return credentialsManager.getFacebookId();
    }
}
