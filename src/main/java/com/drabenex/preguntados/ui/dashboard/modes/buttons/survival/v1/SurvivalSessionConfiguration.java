package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v1;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.survival.v1.infrastructure.SessionConfiguration;

import g.e.b.l;

/**
 * Session data for the survival module, read from the credentials manager on every call instead of
 * being kept in fields.
 */
public final class SurvivalSessionConfiguration implements SessionConfiguration
{
    /**
     * Fetched anew each time, so every getter uses whatever manager the factory provides at that
     * moment.
     */
    private final CredentialsManager credentialsManager()
    {
        CredentialsManager credentialsManager = CredentialManagerFactory.provide();
        l.a(credentialsManager, "CredentialManagerFactory.provide()");
        return credentialsManager;
    }

    @Override
    public String getCookie()
    {
        String cookie = credentialsManager().getCookie();
        l.a(cookie, "credentialsManager.cookie");
        return cookie;
    }

    @Override
    public long getPlayerId()
    {
        return credentialsManager().getUserId();
    }

    @Override
    public String getFacebookId() {
        return credentialsManager().getFacebookId();
    }

    @Override
    public String getName()
    {
        String username = credentialsManager().getUsername();
        l.a(username, "credentialsManager.username");
        return username;
    }
}
